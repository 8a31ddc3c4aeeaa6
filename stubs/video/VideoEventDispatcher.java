// Stand-in for the player's video renderer event dispatcher.
package video;

public class VideoEventDispatcher {
    public final Object listener;

    public VideoEventDispatcher(VideoListener listener) {
        this.listener = listener;
    }
}
