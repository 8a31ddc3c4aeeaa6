// Stand-in for ExoPlayer's AnalyticsListener.EventTime under this name.
package analytics;

public class EventStamp {

  /**
   * Only the realtime is kept; ExoPlayer's EventTime also carries the timeline, window and
   * positions.
   */
  public final long realtimeMs;

  public EventStamp(long realtimeMs) {
    this.realtimeMs = realtimeMs;
  }
}
