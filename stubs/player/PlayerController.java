// Stand-in for the player: its analytics collector and its current timeline.
package player;

public class PlayerController {
    public Object eventCollector;
    public MediaTimeline currentTimeline;

    public MediaTimeline getCurrentTimeline() {
        return currentTimeline;
    }
}
