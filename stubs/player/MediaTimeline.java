// Stand-in for the player's timeline: the window each period belongs to.
package player;

import java.util.HashMap;
import java.util.Map;

public class MediaTimeline {
    public final Map<Object, Integer> windowIndexByPeriodUid = new HashMap<>();

    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        period.windowIndex = windowIndexByPeriodUid.get(periodUid);
        return period;
    }
}
