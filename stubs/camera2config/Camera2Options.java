// Stand-in for CameraX's Camera2 interop config: the Camera2 options of a use case config.
package camera2config;

public class Camera2Options extends support.ValueHolder {
    public static final cameraimpl.OptionKey TEMPLATE_TYPE = new cameraimpl.OptionKey("camera2.captureRequest.templateType");
    public static final cameraimpl.OptionKey CAPTURE_CALLBACK = new cameraimpl.OptionKey("camera2.cameraCaptureSession.captureCallback");

    public Camera2Options(cameraimpl.UseCaseSettings config) {
        super(config.config);
    }
}
