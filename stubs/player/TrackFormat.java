// Stand-in for the player's track format.
package player;

public class TrackFormat {
}
