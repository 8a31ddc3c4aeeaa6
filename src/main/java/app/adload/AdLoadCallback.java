// The app's interstitial load callback under the name AdAwareActivityCallback and MainActivity use: the same as adcallbacks.BannerAdToPurchaseCallback.
package app.adload;

/**
 * Adds nothing: a load still stores the ad in InterstitialHolder.interstitial.
 */
public class AdLoadCallback extends adcallbacks.BannerAdToPurchaseCallback {
}
