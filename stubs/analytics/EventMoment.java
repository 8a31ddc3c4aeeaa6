// Stand-in for the player's analytics event time.
package analytics;

public class EventMoment {
    public final player.MediaTimeline timeline;
    public final int windowIndex;
    public final source.PeriodId periodId;

    public EventMoment(player.MediaTimeline timeline, int windowIndex, source.PeriodId periodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
