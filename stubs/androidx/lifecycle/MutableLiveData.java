// Stand-in for androidx.lifecycle's livedata (lifecycle-livedata is Android-only, not served): a LiveData anyone may set.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
