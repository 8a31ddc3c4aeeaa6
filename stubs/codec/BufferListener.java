// Stand-in for CameraX's EncoderImpl buffer listener (camera-video is not served).
package codec;

public class BufferListener {}
