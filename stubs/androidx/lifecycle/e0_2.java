// Stand-in for an obfuscated live data that follows one source: hands on to MediatorLiveData.
package androidx.lifecycle;

public class e0_2 extends MediatorLiveData<Object> {
    public void g(Object source) {
        removeSource((LiveData<?>) source);
    }

    public void d(Object source) {
        addSource((LiveData<Object>) source, this::setValue);
    }
}
