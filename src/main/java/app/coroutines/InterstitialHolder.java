// The app's slot for the interstitial that MainActivity and the editor preload for the share screen, or null.
package app.coroutines;

public final class InterstitialHolder {
    /**
     * Set by BannerAdToPurchaseCallback.onAdLoaded; newVideo shows it when it is non-null and the
     * screen isn't premium.
     */
    public static interstitial.FullScreenAd interstitial;

    private InterstitialHolder() {
    }
}
