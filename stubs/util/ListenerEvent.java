// Stand-in for a listener callback that receives one value.
package util;

public interface ListenerEvent {
    void handleResult(Object value);
}
