// Stand-in for the player's media source list: its event listener.
package player;

public class SourceList {
    public final playeranalytics.PlaybackEventListener eventListener;

    public SourceList(playeranalytics.PlaybackEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
