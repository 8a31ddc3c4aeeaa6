// Stands in for VideoProcessor's AudioUtil under an obfuscated name.
package sd;

import android.media.MediaFormat;

import java.util.HashMap;

public final class a_2 {
    /** AAC sampling-frequency index of each sample rate (ISO/IEC 14496-3). */
    public static final HashMap<Integer, Integer> a = new HashMap<>();

    static {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < rates.length; i++) {
            a.put(rates[i], i);
        }
    }

    private a_2() {
    }

    /** Largest input buffer the format needs. */
    public static int a(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 100 * 1024;
    }
}
