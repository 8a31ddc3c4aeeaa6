// Stands in for AdMob's InterstitialAdLoadCallback (an ad service).
package interstitial;

public abstract class FullScreenAdLoadCallback {
    public abstract void onAdLoaded(Object interstitialAd);
}
