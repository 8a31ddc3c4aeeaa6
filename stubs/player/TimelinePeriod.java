// Stand-in for ExoPlayer's Timeline.Period under this name.
package player;

public class TimelinePeriod {

  public Object uid;
  public int windowIndex;
  public long positionInWindowUs;
}
