// Stand-in for the playback session manager: one session per window, one of them current.
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionManager {
    public final player.TimelinePeriod period = new player.TimelinePeriod();
    public Object listener;
    public player.MediaTimeline currentTimeline;
    public final Map<String, Session> sessionsById = new LinkedHashMap<>();
    public String currentSessionId;
    public int lastDiscontinuityReason = -1;
    private int nextId;

    /**
     * This stub matches on window index alone; ExoPlayer's manager also matches the media period
     * id.
     */
    public Session getOrAddSession(int windowIndex, source.PeriodId periodId) {
        for (Session session : sessionsById.values()) {
            if (session.windowIndex == windowIndex) {
                return session;
            }
        }
        Session session = new Session("session" + nextId++, windowIndex, periodId == null ? null : periodId.periodUid);
        sessionsById.put(session.sessionId, session);
        return session;
    }

    public void clearCurrentSession(Session session) {
        currentSessionId = null;
    }

    public void updateCurrentSession(EventMoment eventTime) {
        Session session = getOrAddSession(eventTime.windowIndex, eventTime.periodId);
        // No listener is called here, whereas ExoPlayer's manager reports session creation and
        // activation.
        session.isCreated = true;
        currentSessionId = session.sessionId;
    }

    public void handleDiscontinuity(EventMoment eventTime, int reason) {
        lastDiscontinuityReason = reason;
        updateCurrentSession(eventTime);
    }

    public void updateSessions(EventMoment eventTime) {
        updateCurrentSession(eventTime);
    }

    public void finishAllSessions(EventMoment eventTime) {
        currentSessionId = null;
        for (Session session : sessionsById.values()) {
            if (session.isCreated) {
                ((MetricsCollector) listener).onSessionFinished(eventTime, session.sessionId);
            }
        }
        sessionsById.clear();
    }
}
