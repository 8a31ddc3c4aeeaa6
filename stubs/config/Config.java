// Stand-in for CameraX Config: a read-only set of options.
package config;

public interface Config {
}
