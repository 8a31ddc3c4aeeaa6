// Stand-in for AndroidX AccessibilityNodeProviderCompat's platform provider: hands calls to the helper's hooks.
package provider;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import lottie.network.LottieCacheHelper;

/**
 * Text search is not overridden and so keeps the platform's null default, while the compat
 * provider forwards it.
 */
public class LegacyProviderImpl extends AccessibilityNodeProvider {
    public final LottieCacheHelper helper;

    public LegacyProviderImpl(LottieCacheHelper helper) {
        this.helper = helper;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        ProviderNode node = helper.createNode(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        ProviderNode node = helper.findNode(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return helper.handleActivityResult(virtualViewId, action, arguments);
    }
}
