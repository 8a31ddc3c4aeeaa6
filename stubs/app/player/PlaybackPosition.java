// Stands in for ExoPlayer's Player.PositionInfo under the name the code spells: holds the real one.
package app.player;

import com.google.android.exoplayer2.Player;

public final class PlaybackPosition {
    public final Player.PositionInfo info;

    public PlaybackPosition(Player.PositionInfo info) {
        this.info = info;
    }
}
