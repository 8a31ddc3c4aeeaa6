/*
 * Sets VideoShareActivity's isVideoReady flag when the rewarded ad finishes loading. The listener
 * never clears the flag and ignores the loaded ad itself.
 */
package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import rewarded.RewardedAd;
import rewarded.RewardedAdLoadListener;

public final class VideoReadyListener implements RewardedAdLoadListener {
    public final VideoShareActivity activity;

    public VideoReadyListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAd loadedAd) {
        this.activity.isVideoReady = true;
    }
}
