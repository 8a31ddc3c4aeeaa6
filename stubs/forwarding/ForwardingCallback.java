// Stand-in for a callback that forwards to its target.
package forwarding;

public class ForwardingCallback {
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }
}
