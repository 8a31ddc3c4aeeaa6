// Stands in for ExoPlayer's BasePlayer commands under the name the code spells: the Player plus the seek helpers the controls call.
package app.player;

import com.google.android.exoplayer2.Player;

public interface PlayerCommands extends Player {
    /** Goes to the previous media item (the command number is ExoPlayer's). */
    void playItem(int command);

    /** Seeks to the item at positionMs, or to its default position for C.TIME_UNSET. */
    void seekToIndex(int index, long positionMs, boolean repeatCurrent);

    /** Seeks to the default position of the item (the command number is ExoPlayer's). */
    void seekToItem(int index, int command);
}
