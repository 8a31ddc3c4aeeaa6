// Stands in for Google's UMP ConsentInformation, a consent service that can't be had here: it answers at once, and ads may be requested unless consent is required.
package app.consent;

import android.app.Activity;

public final class ConsentInfo {
    private static final ConsentInfo INSTANCE = new ConsentInfo();

    public boolean consentRequired;

    public static ConsentInfo getInstance() {
        return INSTANCE;
    }

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        onUpdated.run();
    }

    /**
     * This gives false whenever consent is required, even once it is obtained, unlike UMP.
     */
    public boolean canRequestAds() {
        return !this.consentRequired;
    }
}
