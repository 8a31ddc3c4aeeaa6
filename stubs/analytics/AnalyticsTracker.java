// Stand-in for ExoPlayer's AnalyticsCollector under this name: stamps events and keeps the last one per flag.
package analytics;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsTracker {

  public final Map<Integer, EventDispatch> sentEvents = new LinkedHashMap<>();

  public EventStamp currentEventTime() {
    return new EventStamp(SystemClock.elapsedRealtime());
  }

  /**
   * This stub only records the event, whereas ExoPlayer's collector also sends it to every
   * registered listener.
   */
  public void sendEvent(EventStamp eventTime, int eventFlag, EventDispatch event) {
    sentEvents.put(eventFlag, event);
  }
}
