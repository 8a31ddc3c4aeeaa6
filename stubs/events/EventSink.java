// Stand-in for the event bus's subscriber.
package events;

public interface EventSink {
    void onEvent(EventMessage message);
}
