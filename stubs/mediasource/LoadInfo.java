// Stand-in for the player's load event info.
package mediasource;

public class LoadInfo {
}
