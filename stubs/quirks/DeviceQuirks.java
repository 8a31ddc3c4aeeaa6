// Stand-in for CameraX's device quirks: none are known for this device.
package quirks;

import java.util.HashMap;
import java.util.Map;

public final class DeviceQuirks {
    public static final Map<Class<?>, Object> QUIRKS = new HashMap<>();

    private DeviceQuirks() {
    }

    public static Object get(Class<?> quirk) {
        return QUIRKS.get(quirk);
    }
}
