package app.callbacks;

import com.google.android.gms.internal.ads.mq0;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

public final class VideoReadyListener implements c8.n_2 {
    public final VideoShareActivity activity;

    public VideoReadyListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(mq0 loadedAd) {
        // Only raises the flag; the loaded ad itself is not stored.
        this.activity.isVideoReady = true;
    }
}
