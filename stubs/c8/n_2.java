// Stands in for AdMob's rewarded-ad load callback (an ad service) under an obfuscated name: h is onAdLoaded.
package c8;

import com.google.android.gms.internal.ads.mq0;

public interface n_2 {
    void h(mq0 loadedAd);
}
