// Stand-in for the analytics connector.
package eventlogging;

public class EventLogger {
}
