// Stands in for CameraX AudioConfigUtil.
package audioutil;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Range;

import audiospec.AudioRequirements;

public final class AudioConfigHelper {
    public static int resolveSource(AudioRequirements spec) {
        return spec.source == -1 ? MediaRecorder.AudioSource.CAMCORDER : spec.source;
    }

    public static int resolveFormat(AudioRequirements spec) {
        return spec.format == -1 ? AudioFormat.ENCODING_PCM_16BIT : spec.format;
    }

    /** The preferred rate, kept inside the range. */
    public static int pickSampleRate(Range<Integer> range, int channelCount, int format, int preferred) {
        // Ignores channelCount and format; CameraX also checks which rates the device supports.
        return range.clamp(preferred);
    }
}
