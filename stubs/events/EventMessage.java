// Stand-in for an event bus message.
package events;

public class EventMessage {
}
