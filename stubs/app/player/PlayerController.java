// Stands in for ExoPlayer's ExoPlayer under another name the code spells (built from a PlayerBuilder), with the seek
// helpers the controls call.
package app.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

public class PlayerController extends player.PlayerController implements PlayerCommands {
    public PlayerController(PlayerBuilder builder) {
        this(builder.builder.build());
    }

    public PlayerController(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    public int getCurrentItemIndex() {
        return getCurrentMediaItemIndex();
    }

    /** Sets the repeat mode (2 repeats all). */
    public void configure(int repeatMode) {
        setRepeatMode(repeatMode);
    }

    @Override
    public void playItem(int command) {
        seekToPreviousMediaItem();
    }

    @Override
    public void seekToIndex(int index, long positionMs, boolean repeatCurrent) {
        if (positionMs == C.TIME_UNSET) {
            seekToDefaultPosition(index);
        } else {
            seekTo(index, positionMs);
        }
    }

    @Override
    public void seekToItem(int index, int command) {
        seekToDefaultPosition(index);
    }
}
