// Stand-in for CameraX's config: reads options by key.
package cameraimpl;

import java.util.Map;

public interface OptionReader {
    Object retrieveOption(OptionKey key, Object defaultValue);

    Map<OptionKey, Object> listOptions();
}
