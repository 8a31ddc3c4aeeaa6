// Stand-in for ExoPlayer's PlaybackInfo under this name.
package player;

public class PlaybackSnapshot {

  public MediaTimeline timeline;
  public mediasource.PeriodKey periodKey;
  public long requestedContentPositionUs;
  public long positionUs;
}
