// Stands in for AdMob's rewarded-ad load callback (an ad service).
package rewarded;

public interface RewardedAdLoadListener {
    /**
     * There is no failure callback, unlike AdMob's load callback, which also reports failed loads.
     */
    void onAdLoaded(RewardedAd loadedAd);
}
