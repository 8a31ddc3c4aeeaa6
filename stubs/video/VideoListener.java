// Stand-in for the player's video event listener.
package video;

public interface VideoListener {
}
