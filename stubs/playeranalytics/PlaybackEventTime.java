// Stand-in for the player's analytics event time.
package playeranalytics;

public class PlaybackEventTime {
    public final long realtimeMs;

    public PlaybackEventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
