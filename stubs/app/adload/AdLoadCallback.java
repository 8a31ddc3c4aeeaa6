// Stands in for an AdMob InterstitialAdLoadCallback under another name: the same as adcallbacks.BannerAdToPurchaseCallback.
package app.adload;

public class AdLoadCallback extends adcallbacks.BannerAdToPurchaseCallback {
}
