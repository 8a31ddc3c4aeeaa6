// Stand-in for CameraX MutableConfig.
package config;

public interface MutableConfig extends Config {
}
