// Stands in for ExoPlayer under the name the code spells: forwards to the real ExoPlayer built from a PlayerBuilder.
package app.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer;

public class PlayerController extends ForwardingPlayer implements PlayerCommands {
    public final ExoPlayer exoPlayer;

    public PlayerController(PlayerBuilder builder) {
        this(builder.builder.build());
    }

    private PlayerController(ExoPlayer player) {
        super(player);
        this.exoPlayer = player;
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
