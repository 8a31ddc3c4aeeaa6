// Stand-in for a desugared CameraX config default method: attaches the config as a listener.
package config;

import runtime.ListenerTarget;

public final class ConfigDefaults {
    private ConfigDefaults() {
    }

    public static void attach(ImageConfig config, ListenerTarget target) {
        target.addListener(config);
    }
}
