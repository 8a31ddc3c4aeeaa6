/*
 * Stores a loaded full-screen ad in EditorActivity's interstitialAd field, overwriting any ad
 * stored there before.
 */
package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import interstitial.FullScreenAd;
import interstitial.FullScreenAdLoadCallback;

public final class EditorResultCallback extends FullScreenAdLoadCallback {
    public final EditorActivity activity;
    
    public EditorResultCallback(EditorActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onAdLoaded(Object loaded) {
        // The cast fails if loaded is not a FullScreenAd.
        FullScreenAd loadedAd = (FullScreenAd) loaded;
        this.activity.interstitialAd = loadedAd;
    }
}
