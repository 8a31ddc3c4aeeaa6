// The app's interstitial load callback: keeps the loaded ad in InterstitialHolder for the share screen.
package adcallbacks;

import app.coroutines.InterstitialHolder;

public class BannerAdToPurchaseCallback extends o8.b_2 {
    @Override
    public void o(Object interstitialAd) {
        InterstitialHolder.interstitial = (interstitial.FullScreenAd) interstitialAd;
    }
}
