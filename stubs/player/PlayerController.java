// Stands in for ExoPlayer's ExoPlayer under the name the code spells: hands every call on to a real ExoPlayer; without
// one it is ExoPlayerImpl's playback-info state for the player internals.
package player;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player.PositionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.player.PlaybackPosition;
import app.player.PlayerEventListener;

public class PlayerController extends ForwardingPlayer implements Player {
    public final ExoPlayer exoPlayer;
    /** Listeners told of playback-state changes and position discontinuities. */
    public final Set<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
    private PlayerListener listener;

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
  public Object eventCollector;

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
    // Only stores the new info and the discontinuity fields, and ignores the other arguments;
    // ExoPlayerImpl's updatePlaybackInfo compares the old and new info and notifies listeners of
    // each change.
    this.playbackInfo = playbackInfo;
    this.positionDiscontinuity = positionDiscontinuity;
    this.positionDiscontinuityReason = positionDiscontinuityReason;
    this.discontinuityWindowStartPositionUs = discontinuityWindowStartPositionUs;
  }

    /** The playback-info state alone, with no ExoPlayer behind it. */
    public PlayerController() {
        super(null);
        this.exoPlayer = null;
    }

    public PlayerController(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
        exoPlayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                for (PlayerEventListener l : listeners) {
                    l.onPlaybackStateChanged(playbackState);
                }
            }

            @Override
            public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
                for (PlayerEventListener l : listeners) {
                    l.onPositionDiscontinuity(reason, new PlaybackPosition(oldPosition), new PlaybackPosition(newPosition));
                }
            }
        });
    }

    /** Replaces the previous listener set here. */
    public void setListener(PlayerListener playerListener) {
        if (listener != null) {
            exoPlayer.removeListener(listener);
        }
        listener = playerListener;
        exoPlayer.addListener(playerListener);
    }

    public void setMediaSource(mediasource.MediaSource mediaSource) {
        exoPlayer.setMediaSource(mediaSource.source);
    }
}
