// Stands in for AdMob's RewardedAd (an ad service): it loads at once and shows nothing.
package rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedAd {
    /** Hands a loaded ad to the listener on the main thread. */
    public static void load(Context context, String adUnitId, RewardedAdLoadListener listener) {
        // The context and ad unit id are ignored and every load succeeds, unlike AdMob, which
        // fetches the ad over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new RewardedAd()));
    }
}
