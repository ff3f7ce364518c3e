// Stand-in for androidx.activity (an .aar needing unserved AndroidX parts): receives a parsed activity result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
