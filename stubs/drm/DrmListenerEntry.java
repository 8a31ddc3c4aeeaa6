// Stand-in for the player's DRM listener entry: the period its events are for.
package drm;

public class DrmListenerEntry {
    public final int windowIndex;
    public final mediasource.PeriodKey periodKey;

    public DrmListenerEntry(int windowIndex, mediasource.PeriodKey periodKey) {
        this.windowIndex = windowIndex;
        this.periodKey = periodKey;
    }
}
