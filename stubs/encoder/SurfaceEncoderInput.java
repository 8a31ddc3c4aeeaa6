// Stand-in for CameraX's surface input of an encoder.
package encoder;

public class SurfaceEncoderInput {
}
