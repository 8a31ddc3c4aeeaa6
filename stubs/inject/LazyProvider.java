// Stand-in for Firebase's deferred provider: gives the component once it is available.
package inject;

public class LazyProvider {
    private Object value;

    public void provide(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
