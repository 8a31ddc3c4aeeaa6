// Stand-in for CameraX's VideoCapture use case.
package recording;

public class VideoCaptureUseCase {
}
