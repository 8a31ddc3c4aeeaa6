// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener under this name.
package player;

public class PlayerListener {

  public PlayerController player;
}
