// Stand-in for ExoPlayer's ExoPlayerImpl under this name: the playback-info state it keeps.
package player;

import java.util.ArrayList;
import java.util.List;

public class PlayerController {

  public Object analyticsTracker;
  public int pendingOperationAcks;
  public boolean pendingDiscontinuity;
  public int pendingDiscontinuityReason;
  public int pendingPlayWhenReadyChangeReason;
  public PlaybackSnapshot playbackInfo = new PlaybackSnapshot();
  public int maskingWindowIndex;
  public long maskingWindowPositionMs;
  public final List<SourceEntry> sourceEntries = new ArrayList<>();
  public final TimelinePeriod period = new TimelinePeriod();
  public boolean positionDiscontinuity;
  public int positionDiscontinuityReason;
  public long discontinuityWindowStartPositionUs;

  /** Takes the new playback info and keeps the discontinuity it reports. */
  public void updatePlaybackInfo(
      PlaybackSnapshot playbackInfo,
      int timelineChangeReason,
      int playWhenReadyChangeReason,
      boolean positionDiscontinuity,
      int positionDiscontinuityReason,
      long discontinuityWindowStartPositionUs,
      int oldMaskingMediaItemIndex,
      boolean repeatCurrentMediaItem) {
    this.playbackInfo = playbackInfo;
    this.positionDiscontinuity = positionDiscontinuity;
    this.positionDiscontinuityReason = positionDiscontinuityReason;
    this.discontinuityWindowStartPositionUs = discontinuityWindowStartPositionUs;
  }
}
