// Stand-in for CameraX OptionsBundle: options kept in insertion order; reads of a missing option throw.
package config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OptionsBundle implements Config {
    public static final OptionsBundle EMPTY = new OptionsBundle(new LinkedHashMap<>());

    protected final Map<Option, Object> options;

    protected OptionsBundle(Map<Option, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(MutableOptions source) {
        return new OptionsBundle(new LinkedHashMap<>(source.options));
    }

    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    public Object retrieveOptionValue(Option option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }

    public Object retrieveOptionWithDefault(Option option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }

    public Object getOption(Option option, OptionPriority priority) {
        if (getOptionType(option) != priority) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority " + priority);
        }
        return options.get(option);
    }

    /**
     * Every stored option reports OPTIONAL here, unlike CameraX's OptionsBundle, which keeps a
     * priority for each stored value and returns the highest; a missing option still throws.
     */
    public OptionPriority getOptionType(Option option) {
        retrieveOptionValue(option);
        return OptionPriority.OPTIONAL;
    }

    public Set listOptionValues(Option option) {
        return options.containsKey(option) ? Collections.singleton(options.get(option)) : Collections.emptySet();
    }

    public Set listConfigKeys() {
        return Collections.unmodifiableSet(options.keySet());
    }
}
