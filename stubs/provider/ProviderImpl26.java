// Stand-in for AndroidX AccessibilityNodeProviderCompat's API 26 provider.
package provider;

import lottie.network.LottieCacheHelper;

/**
 * Adds no extra-data forwarding, unlike the compat API 26 provider.
 */
public class ProviderImpl26 extends LegacyProviderImpl {
    public ProviderImpl26(LottieCacheHelper helper) {
        super(helper);
    }
}
