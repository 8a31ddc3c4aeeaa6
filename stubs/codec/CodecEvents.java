// Stand-in for CameraX's EncoderImpl.MediaCodecCallback (camera-video is not served).
package codec;

public class CodecEvents {

  public static int MODE;

  public final MediaEncoder encoder;
  public boolean reset;

  public CodecEvents(MediaEncoder encoder) {
    this.encoder = encoder;
  }
}
