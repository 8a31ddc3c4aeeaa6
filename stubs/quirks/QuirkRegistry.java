// Stands in for CameraX DeviceQuirks: the quirks loaded for this device.
package quirks;

import java.util.ArrayList;
import java.util.List;

public final class QuirkRegistry {
    public static final List<Object> quirks = new ArrayList<>();

    public static Object get(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
