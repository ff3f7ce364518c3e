// Stand-in for androidx.fragment (not served on Maven Central): the container view fragments are put in, a plain FrameLayout.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    /**
     * Ignores android:name, unlike AndroidX.
     */
    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
