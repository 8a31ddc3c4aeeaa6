// Stands in for CameraX ExtendableBuilder.
package extend;

import camera.WritableOptions;

public interface ConfigHolder {
    WritableOptions mutableOptions();
}
