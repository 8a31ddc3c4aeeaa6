// Stands in for javax.inject.Provider: yields the instance it holds.
package providers;

public class InstanceProvider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
