// Stands in for CameraX OptionsBundle: options with their values and priorities.
package camera;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FrozenOptionStore implements OptionReader {
    public final Map<Option, Object> values;

    public final Map<Option, OptionPriority> priorities;

    FrozenOptionStore(Map<Option, Object> values, Map<Option, OptionPriority> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    /** An unchangeable copy of the store as it is now. */
    public static FrozenOptionStore copyOf(FrozenOptionStore store) {
        return new FrozenOptionStore(Collections.unmodifiableMap(new LinkedHashMap<>(store.values)),
                Collections.unmodifiableMap(new LinkedHashMap<>(store.priorities)));
    }

    @Override
    public Set<Option> listOptions() {
        return values.keySet();
    }

    @Override
    public Object retrieve(Option option) {
        // Gives null for an absent option, unlike CameraX's OptionsBundle, which throws
        // IllegalArgumentException.
        return values.get(option);
    }
}
