// Stand-in for CameraX's encoder: its state and its MediaCodec.
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class CodecEncoder {
    public final String tag = "Encoder";
    public final MediaCodec mediaCodec;
    public final MediaFormat format;
    public final Object input;
    public int state = 1;
    public boolean signaledEndOfStream;
    public boolean flushed;
    public boolean paused;

    public CodecEncoder(MediaCodec mediaCodec, MediaFormat format, Object input) {
        this.mediaCodec = mediaCodec;
        this.format = format;
        this.input = input;
    }

    public void releaseInternal() {
        mediaCodec.release();
        setState(8);
    }

    public void resetCodec() {
        mediaCodec.reset();
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void startCodec() {
        mediaCodec.start();
        paused = false;
    }

    public void pauseCodec() {
        paused = true;
    }
}
