// Stands in for VideoProcessor's VideoUtil under an obfuscated name: track selection and frame rates.
package o9;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public final class h_2 {
    private h_2() {
    }

    /** Index of the first audio (audio true) or video track, or -1. */
    public static int o(MediaExtractor extractor, boolean audio) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(audio ? "audio/" : "video/")) {
                return i;
            }
        }
        return -1;
    }

    /** The video track's declared frame rate, or -1 when it declares none. */
    public static int h(qc.a_2 source) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.a(extractor);
            int track = o(extractor, false);
            if (track < 0) {
                return -1;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            return format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : -1;
        } finally {
            extractor.release();
        }
    }

    /** Frames a second, counted over the video track's samples. */
    public static float g(qc.a_2 source) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.a(extractor);
            int track = o(extractor, false);
            if (track < 0) {
                return 0f;
            }
            extractor.selectTrack(track);
            int frames = 0;
            long lastTimeUs = 0;
            while (extractor.getSampleTime() >= 0) {
                frames++;
                lastTimeUs = extractor.getSampleTime();
                if (!extractor.advance()) {
                    break;
                }
            }
            return lastTimeUs > 0 ? frames * 1_000_000f / lastTimeUs : frames;
        } finally {
            extractor.release();
        }
    }
}
