// Stands in for an ExoPlayer Player.Listener under the name the code spells (ExoPlayerImpl.ComponentListener for the
// player internals); as the editor's listener it reacts to nothing.
package player;

import com.google.android.exoplayer2.Player;

public class PlayerListener implements Player.Listener {

  public PlayerController player;
}
