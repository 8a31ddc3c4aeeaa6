// Stand-in for CameraX Quirks: a list of workarounds looked up by type.
package support;

import java.util.List;

public final class WorkaroundSet {
    private final List<?> workarounds;

    public WorkaroundSet(List<?> workarounds) {
        this.workarounds = workarounds;
    }

    public Object get(Class<?> type) {
        for (Object workaround : workarounds) {
            // Subclasses match too here, unlike CameraX's Quirks, which matches the exact class
            // only.
            if (type.isInstance(workaround)) {
                return workaround;
            }
        }
        return null;
    }
}
