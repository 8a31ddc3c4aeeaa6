// Stand-in for a target that listeners are attached to.
package runtime;

public interface ListenerTarget {
    void addListener(Object listener);
}
