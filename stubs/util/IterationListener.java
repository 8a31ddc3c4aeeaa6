// Stand-in for the player's listener-set iteration callback: gets a listener and the event flags.
package util;

public interface IterationListener {
    void reportPlaybackMetrics(Object value, EventFlags flags);
}
