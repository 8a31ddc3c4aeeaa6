// Stands in for AdMob's AdFormat.
package ads;

/**
 * Only BANNER is defined; AdMob's AdFormat also has INTERSTITIAL, REWARDED and NATIVE.
 */
public enum AdFormatKind {
    BANNER
}
