// Stands in for CameraX MutableConfig.
package camera;

public interface WritableOptions {
}
