// Stand-in for CameraX's encoder callbacks: the encoder they belong to.
package encoder;

public class EncoderCallbacks {
    public final CodecEncoder encoder;

    public EncoderCallbacks(CodecEncoder encoder) {
        this.encoder = encoder;
    }
}
