// Stand-in for CameraX's frame rate constants.
package cameraimpl;

import android.util.Range;

public final class FrameRates {
    public static final Range<Integer> UNSPECIFIED = new Range<>(0, 0);

    private FrameRates() {
    }
}
