// Stand-in for ExoPlayer's merged analytics event lambdas (kind 1: audio decoder released, with its name).
package analytics;

public class EventDispatch {

  public final EventStamp eventTime;
  public final String value;
  public final int kind;

  public EventDispatch(EventStamp eventTime, String value, int kind) {
    this.eventTime = eventTime;
    this.value = value;
    this.kind = kind;
  }
}
