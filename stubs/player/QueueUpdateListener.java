// Stand-in for the player's media period queue listener.
package player;

public class QueueUpdateListener {
    public final Object collector;

    public QueueUpdateListener(Object collector) {
        this.collector = collector;
    }
}
