// Stand-in for ExoPlayer's ExoPlayerImplInternal.PlaybackInfoUpdate under this name.
package player;

/**
 * Holds only the bare fields; ExoPlayer's PlaybackInfoUpdate also has setters that record a
 * pending change.
 */
public class PlaybackUpdate {

  public Object playbackInfo;
  public int operationAcks;
  public boolean positionDiscontinuity;
  public int discontinuityReason;
  public boolean hasPlayWhenReadyChangeReason;
  public int playWhenReadyChangeReason;

  public PlaybackUpdate(PlaybackSnapshot playbackInfo) {
    this.playbackInfo = playbackInfo;
  }
}
