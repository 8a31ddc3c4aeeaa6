// Stand-in for AndroidX ViewCompat's static per-view registry.
package insets;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap REGISTRY = new WeakHashMap();

    private ViewSupport() {
    }
}
