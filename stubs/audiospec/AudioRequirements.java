// Stands in for CameraX AudioSpec: -1 and ANY_RANGE leave a value to the resolver.
package audiospec;

import android.util.Range;

public class AudioRequirements {
    public static final Range<Integer> ANY_RANGE = new Range<>(0, 0);

    public final int source;

    public final int format;

    public final int channelCount;

    public final Range<Integer> sampleRateRange;

    public AudioRequirements(int source, int format, int channelCount, Range<Integer> sampleRateRange) {
        this.source = source;
        this.format = format;
        this.channelCount = channelCount;
        this.sampleRateRange = sampleRateRange;
    }
}
