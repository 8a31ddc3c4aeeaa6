// Stand-in for CameraX's BufferProvider (camera-video is not served).
package codec;

public class BufferSupplier {}
