// Stand-in for ExoPlayer's Timeline under this name: a list of periods.
package player;

import java.util.ArrayList;
import java.util.List;

public class MediaTimeline {

  public final List<TimelinePeriod> periods = new ArrayList<>();

  public boolean isEmpty() {
    return periods.isEmpty();
  }

  /** Fills period with the period whose uid matches, and returns it. */
  public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
    for (TimelinePeriod p : periods) {
      if (p.uid.equals(uid)) {
        // Copies only uid, window index and position, while Timeline's version fills the whole
        // period.
        period.uid = p.uid;
        period.windowIndex = p.windowIndex;
        period.positionInWindowUs = p.positionInWindowUs;
        break;
      }
    }
    return period;
  }
}
