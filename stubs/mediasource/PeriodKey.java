// Stand-in for ExoPlayer's MediaPeriodId under this name.
package mediasource;

public class PeriodKey {

  public final Object periodUid;
  public int adGroupIndex = -1;

  public PeriodKey(Object periodUid) {
    this.periodUid = periodUid;
  }

  public boolean isAd() {
    return adGroupIndex != -1;
  }
}
