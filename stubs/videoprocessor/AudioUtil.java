// Stands in for the video-processing library's audio helpers.
package videoprocessor;

import android.media.MediaFormat;

import java.util.HashMap;

public final class AudioUtil {
    /** AAC sampling-frequency index of each sample rate (ISO/IEC 14496-3). */
    public static final HashMap<Integer, Integer> SAMPLE_RATE_INDEXES = new HashMap<>();

    static {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < rates.length; i++) {
            SAMPLE_RATE_INDEXES.put(rates[i], i);
        }
    }

    private AudioUtil() {
    }

    /** Largest input buffer the format needs. */
    public static int getMaxInputSize(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 100 * 1024;
    }
}
