// Stand-in for CameraX's image processing request (CameraX is not served).
package cameracore;

public class ImageProcessingRequest {
}
