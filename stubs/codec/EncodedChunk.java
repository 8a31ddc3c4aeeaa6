// Stand-in for CameraX's EncodedData (camera-video is not served).
package codec;

public class EncodedChunk {}
