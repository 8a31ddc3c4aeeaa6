// Stands in for AdMob's InterstitialAd (an ad service): it loads at once and, shown, is dismissed right away;
// it shows nothing.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdRequestParams;
import app.ads.AdCallback;

public class FullScreenAd {
    private AdCallback callback;
    /** Times show() was called. */
    public int shownCount;

    /** Hands a loaded ad to the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequestParams request, FullScreenAdLoadCallback callback) {
        // Always succeeds and ignores its arguments; AdMob's load fetches an ad for the unit and
        // can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new FullScreenAd()));
    }

    /** Tells the callback, on the main thread, that the ad was dismissed; nobody clicks it. */
    public void show(Activity activity) {
        shownCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShown();
            }
        });
    }

    public void setFullScreenContentCallback(AdCallback callback) {
        this.callback = callback;
    }
}
