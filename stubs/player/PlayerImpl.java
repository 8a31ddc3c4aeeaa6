// Stand-in for the player implementation: its playback state and selected tracks.
package player;

import android.os.Looper;

public class PlayerImpl extends PlayerController implements PlayerHandle {
    private final Looper applicationLooper = Looper.myLooper();
    /**
     * 1 is Player.STATE_IDLE, and getPlaybackState returns this field instead of asking a player.
     */
    public int playbackState = 1;
    public boolean playWhenReady;
    public com.google.android.exoplayer2.Timeline currentTimeline = com.google.android.exoplayer2.Timeline.EMPTY;

    @Override
    public com.google.android.exoplayer2.Timeline getCurrentTimeline() {
        return currentTimeline;
    }

    public void verifyThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }
}
