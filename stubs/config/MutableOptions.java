// Stand-in for CameraX MutableOptionsBundle.
package config;

import java.util.LinkedHashMap;

/**
 * Keeps insertion order; CameraX sorts options by id.
 */
public final class MutableOptions extends OptionsBundle implements MutableConfig {
    private MutableOptions() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(Option option, Object value) {
        options.put(option, value);
    }
}
