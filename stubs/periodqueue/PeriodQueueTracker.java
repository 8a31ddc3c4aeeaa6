// Stand-in for the player's media period queue tracker.
package periodqueue;

public class PeriodQueueTracker {
    public Object queue;
    public Object playingPeriod;
    public mediasource.PeriodKey readingPeriod;
    public Object currentPeriod;
    public final Object period = new player.TimelinePeriod();
    public com.google.android.exoplayer2.Timeline timeline;

    /** The current period is the playing one while the queue holds it. */
    public static mediasource.PeriodKey findCurrentPeriod(player.PlayerHandle player, immutables.FrozenList queue,
            mediasource.PeriodKey playingPeriod, player.TimelinePeriod period) {
        // Ignores player and period; ExoPlayer works the period out from the player's current
        // position.
        return queue.contains(playingPeriod) ? playingPeriod : null;
    }

    public void updateTimeline(com.google.android.exoplayer2.Timeline timeline) {
        this.timeline = timeline;
    }
}
