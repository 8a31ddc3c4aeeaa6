// Stand-in for the player interface.
package player;

public interface PlayerHandle {
}
