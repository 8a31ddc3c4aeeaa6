/*
 * Relays full-screen ad events to one of two screens, chosen by kind: 0 means EditorActivity, and
 * any other value means VideoShareActivity. The activity passed in must match the kind, or the
 * casts throw ClassCastException. On the editor, a finished load and a shown ad only set flags. On
 * the share screen, showing an ad also drops the held interstitial and starts loading a new one.
 * If shouldLoadAd is still true, it then resumes the pending action for the current share source.
 */
package app.callbacks;

import android.content.Context;

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;
import app.adload.AdLoadCallback;
import app.adrequest.AdRequestConfig;
import app.adrequest.AdRequestParams;
import app.ads.AdCallback;
import appcompat.AppCompatActivityBase;
import app.coroutines.InterstitialHolder;
import app.intrinsics.KotlinIntrinsics;
import interstitial.FullScreenAd;

import java.util.ArrayList;

public final class AdAwareActivityCallback extends AdCallback {
    /**
     * Fixed at construction; 0 selects the editor branch in both callbacks, and any other value
     * selects the share branch.
     */
    public final int kind;
    public final AppCompatActivityBase activity;

    public AdAwareActivityCallback(AppCompatActivityBase appCompatActivityBase, int i) {
        this.kind = i;
        this.activity = appCompatActivityBase;
    }

    @Override
    public final void onAdLoadFinished() {
        switch (this.kind) {
            case 0:
                ((EditorActivity) this.activity).isInterstitialLoading = true;
                return;
            default:
                ((VideoShareActivity) this.activity).shouldLoadAd = false;
                return;
        }
    }

    @Override
    public final void onAdShown() {
        switch (this.kind) {
            case 0:
                ((EditorActivity) this.activity).isInterstitialShown = true;
                return;
            default:
                // The ad that was just shown is dropped from the holder before a replacement is
                // requested.
                InterstitialHolder.interstitial = null;
                VideoShareActivity videoShareActivity = (VideoShareActivity) this.activity;
                Context applicationContext = videoShareActivity.getApplicationContext();
                KotlinIntrinsics.requireNotNullExpression("getApplicationContext(...)", applicationContext);
                AdLoadCallback adLoadCallback = new AdLoadCallback();
                AdRequestConfig adRequestConfig = new AdRequestConfig();
                // A new load starts on every share-screen show, with a fresh callback and request
                // config and the application context rather than the activity.
                FullScreenAd.load(applicationContext, "ca-app-pub-0000000000000000/0000000000", new AdRequestParams(adRequestConfig), adLoadCallback);
                if (videoShareActivity.shouldLoadAd) {
                    ShareSource shareSource = videoShareActivity.shareSource;
                    int selection;
                    // A null shareSource gives -1, and that value always reaches the throw below.
                    if (shareSource == null) {
                        selection = -1;
                    } else {
                        selection = ShareSourceSwitchMap.$SwitchMap$app$callbacks$ShareSource[shareSource.ordinal()];
                    }
                    // Selection 1 picks from the gallery and 2 shows the split videos; any other
                    // selection throws RuntimeException naming the source.
                    if (selection != 1) {
                        if (selection != 2) {
                            throw new RuntimeException("Unknown selection: " + videoShareActivity.shareSource);
                        }
                        // The paths are read from the intent extra splittedVideosPaths; a missing
                        // extra makes requireNotNull throw.
                        ArrayList<String> stringArrayListExtra = videoShareActivity.getIntent().getStringArrayListExtra("splittedVideosPaths");
                        KotlinIntrinsics.requireNotNull(stringArrayListExtra);
                        videoShareActivity.showSplittedVideos(stringArrayListExtra);
                    } else {
                        videoShareActivity.pickFromGallery();
                    }
                }
                return;
        }
    }
}
