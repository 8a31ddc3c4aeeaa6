// Stand-in for ExoPlayer's PlaybackInfo under this name.
package player;

public class PlaybackSnapshot {

  public MediaTimeline timeline;
  public mediasource.PeriodKey periodKey;
  public long requestedContentPositionUs;
  public long positionUs;
  public final TrackSelection trackSelection = new TrackSelection();
  public Object playbackError;
  public int suppressionReason;

  /** The track selector's result: the selected tracks. */
  public static class TrackSelection {
    public TrackSet tracks;
  }
}
