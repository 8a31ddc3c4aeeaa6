// Stand-in for AndroidX AccessibilityNodeInfoCompat: wraps a platform node.
package provider;

import android.view.accessibility.AccessibilityNodeInfo;

public class ProviderNode {
    public final AccessibilityNodeInfo info;

    public ProviderNode(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
