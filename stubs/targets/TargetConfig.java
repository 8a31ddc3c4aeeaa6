// Stand-in for CameraX TargetConfig options.
package targets;

import config.Option;

public interface TargetConfig {
    Option TARGET_CLASS = new Option("target.class");
    Option TARGET_NAME = new Option("target.name");
}
