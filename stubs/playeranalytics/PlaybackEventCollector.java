// Stand-in for the player's analytics collector: keeps the events it sends.
package playeranalytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaybackEventCollector implements PlaybackEventListener {
    public player.PlayerHandle player;
    public final periodqueue.PeriodQueueTracker periodTracker = new periodqueue.PeriodQueueTracker();
    public final List<List<Object>> sent = new ArrayList<>();

    public PlaybackEventTime currentEventTime() {
        return new PlaybackEventTime(SystemClock.elapsedRealtime());
    }

    public void sendEvent(PlaybackEventTime eventTime, int eventId, Object event) {
        // Keeps only the id and the event and drops eventTime, where the real collector records
        // the time and notifies its listeners.
        sent.add(Arrays.asList(eventId, event));
    }

    @Override
    public void onSessionError(int windowIndex, mediasource.PeriodKey periodKey, Exception error) {
        sendEvent(currentEventTime(), 1024, Arrays.asList(windowIndex, periodKey, error));
    }

    @Override
    public void onLoadEvent(int windowIndex, mediasource.PeriodKey periodKey, mediasource.LoadInfo loadInfo) {
        sendEvent(currentEventTime(), 1000, Arrays.asList(windowIndex, periodKey, loadInfo));
    }
}
