// Stand-in for the player's timeline period.
package player;

public class TimelinePeriod {
    public int windowIndex;
}
