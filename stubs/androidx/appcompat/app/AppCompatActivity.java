// Stand-in for androidx.appcompat (not served on Maven Central): the activity base class, adding nothing to FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
