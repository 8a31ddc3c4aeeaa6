// Stand-in for CameraX's immutable option bundle.
package cameraimpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionSet implements OptionReader {
    public static final OptionSet EMPTY = new OptionSet();
    protected final Map<OptionKey, Object> options = new LinkedHashMap<>();

    public static OptionSet from(MutableOptionSet source) {
        OptionSet set = new OptionSet();
        set.options.putAll(source.options);
        return set;
    }

    @Override
    public Object retrieveOption(OptionKey key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    @Override
    public Map<OptionKey, Object> listOptions() {
        // Returns the live map, unlike CameraX's immutable bundle.
        return options;
    }
}
