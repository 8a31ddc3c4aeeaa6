// Stand-in for the player's analytics collector: the latest event time of each event flag.
package analytics;

import android.util.SparseArray;

public class AnalyticsCollector {
    public final SparseArray<EventMoment> eventTimes = new SparseArray<>();
}
