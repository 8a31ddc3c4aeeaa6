// Stands in for CameraX Camera2ImplConfig: capture-request options.
package camera2;

import android.hardware.camera2.CaptureRequest;

import camera.FrozenOptionStore;
import camera.Option;

public class CaptureConfig {
    public final FrozenOptionStore options;

    public CaptureConfig(FrozenOptionStore options) {
        this.options = options;
    }

    public static Option optionFor(CaptureRequest.Key<?> key) {
        return new Option("camera2.captureRequest.option." + key.getName(), key);
    }
}
