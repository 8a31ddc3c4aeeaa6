// Holds the interstitial preloaded for the share screen (AdMob stand-in), or null.
package app.coroutines;

public final class InterstitialHolder {
    public static interstitial.FullScreenAd interstitial;

    private InterstitialHolder() {
    }
}
