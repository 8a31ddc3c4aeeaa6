// Stands in for AdMob's InterstitialAdLoadCallback under an obfuscated name (o is onAdLoaded).
package o8;

public abstract class b_2 {
    public abstract void o(Object interstitialAd);
}
