// Stand-in for a playback session of the session manager.
package analytics;

public class Session {
    public final String sessionId;
    public final int windowIndex;
    public final Object periodUid;
    public boolean isCreated;

    public Session(String sessionId, int windowIndex, Object periodUid) {
        this.sessionId = sessionId;
        this.windowIndex = windowIndex;
        this.periodUid = periodUid;
    }

    /** A session resolves while its period is still in the new timeline. */
    public boolean resolveToNewTimeline(player.MediaTimeline oldTimeline, player.MediaTimeline newTimeline) {
        return periodUid == null || periodUid.equals(newTimeline.getPeriodByUid(periodUid, new player.TimelinePeriod()).uid);
    }

    /** A session is finished once events come from a later window. */
    public boolean isFinishedAt(EventMoment eventTime) {
        // This stub compares window indices only; ExoPlayer's session descriptor also compares
        // window sequence numbers.
        return eventTime.windowIndex > windowIndex;
    }
}
