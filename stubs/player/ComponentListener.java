// Stand-in for the player's component listener: the player its events go to.
package player;

public class ComponentListener implements video.VideoListener {
    public final PlayerController controller;

    public ComponentListener(PlayerController controller) {
        this.controller = controller;
    }
}
