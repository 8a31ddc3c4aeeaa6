// Stands in for CameraX MutableOptionsBundle.
package camera;

import java.util.LinkedHashMap;

public class OptionStore extends FrozenOptionStore implements WritableOptions {
    OptionStore() {
        super(new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public static OptionStore create() {
        return new OptionStore();
    }

    public void insertOption(Option option, Object value) {
        insertOptionWithPriority(option, OptionPriority.OPTIONAL, value);
    }

    public void insertOptionWithPriority(Option option, OptionPriority priority, Object value) {
        // Overwrites any earlier value and priority; CameraX resolves conflicts between priorities
        // first.
        values.put(option, value);
        priorities.put(option, priority);
    }
}
