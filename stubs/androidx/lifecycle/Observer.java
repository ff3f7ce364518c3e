// Stand-in for androidx.lifecycle's livedata (lifecycle-livedata is Android-only, not served): receives a LiveData's values.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
