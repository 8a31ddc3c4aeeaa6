// Stands in for AdMob's InterstitialAd under an obfuscated name: the same stand-in as interstitial.FullScreenAd.
package o8;

public class a_2 extends interstitial.FullScreenAd {
}
