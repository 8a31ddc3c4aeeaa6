// Stands in for ExoPlayer's BasePlayer seek helpers under an obfuscated name.
package h6;

import com.google.android.exoplayer2.ExoPlayer;

public class g_2 extends app.player.PlayerController {
    public g_2(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    /** Next item's index, or -1 (C.INDEX_UNSET) when there is none. */
    public int a() {
        return exoPlayer.getNextMediaItemIndex();
    }

    /** Seeks within the current item (command 5). */
    public void h(int command, long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    /** Seeks to the previous item (command 6). */
    public void m(int command) {
        exoPlayer.seekToPreviousMediaItem();
    }

    public void g(int mediaItemIndex, long positionMs, boolean repeatCurrent) {
        exoPlayer.seekTo(mediaItemIndex, positionMs);
    }

    /** Seeks to an item's default position (command 8). */
    public void i(int mediaItemIndex, int command) {
        exoPlayer.seekToDefaultPosition(mediaItemIndex);
    }
}
