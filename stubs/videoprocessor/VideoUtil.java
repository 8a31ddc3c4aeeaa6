// Stands in for the video-processing library's video helpers: track lookup and frame rates.
package videoprocessor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

public final class VideoUtil {
    private VideoUtil() {
    }

    /** Index of the first audio (audio true) or video track, or -1. */
    public static int findTrack(MediaExtractor extractor, boolean audio) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(audio ? "audio/" : "video/")) {
                return i;
            }
        }
        return -1;
    }

    /** The video track's declared frame rate, or -1 when it declares none. */
    public static int getFrameRate(MediaSource source) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.setDataSource(extractor);
            int track = findTrack(extractor, false);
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
    public static float getAverageFrameRate(MediaSource source) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.setDataSource(extractor);
            int track = findTrack(extractor, false);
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
