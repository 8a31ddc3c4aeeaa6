/*
 * Loads the main screen's ads only when the stored consent information says ads may be requested;
 * otherwise it does nothing.
 */
package app.callbacks;

import com.lorrato.storycutter.slicer.splitter.forinstagram.MainActivity;
import app.consent.ConsentInfo;
import app.intrinsics.KotlinIntrinsics;

public final class ConsentAdsLoader {
    public final MainActivity activity;

    public ConsentAdsLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void loadAdsIfConsented() {
        MainActivity mainActivity = this.activity;
        KotlinIntrinsics.requireNotNullParameter("this$0", mainActivity);
        ConsentInfo consentInfo = mainActivity.consentInfo;
        // consentInfo must be set before this runs; an unset field throws instead of just skipping
        // the ads.
        if (consentInfo == null) {
            KotlinIntrinsics.throwUninitialized("consentInformation");
            throw null;
        } else if (consentInfo.canRequestAds()) {
            mainActivity.loadAds();
        }
    }
}
