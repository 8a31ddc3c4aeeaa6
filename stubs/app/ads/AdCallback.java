// Stands in for AdMob's FullScreenContentCallback (an ad service) under the name the code spells:
// onAdLoadFinished when the ad is clicked (the user leaves through it), onAdShown when it is dismissed.
package app.ads;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AdCallback {
    public void onAdLoadFinished() {
    }

    public void onAdShown() {
    }

    /**
     * This method is absent from FullScreenContentCallback and hands on to Kotlin's listOf.
     */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
