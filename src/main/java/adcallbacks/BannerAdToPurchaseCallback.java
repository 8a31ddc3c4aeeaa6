// The app's interstitial load callback: keeps the loaded ad in InterstitialHolder for the share screen.
package adcallbacks;

import app.coroutines.InterstitialHolder;

public class BannerAdToPurchaseCallback extends interstitial.FullScreenAdLoadCallback {
    @Override
    public void onAdLoaded(Object interstitialAd) {
        // The cast is unchecked, so a loaded object that isn't a FullScreenAd throws
        // ClassCastException; each load replaces the ad held before.
        InterstitialHolder.interstitial = (interstitial.FullScreenAd) interstitialAd;
    }
}
