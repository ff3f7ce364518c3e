// Stand-in for androidx.activity (an .aar needing unserved AndroidX parts): starts a registered contract.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /**
     * Only launch; AndroidX adds unregister.
     */
    public abstract void launch(I input);
}
