// Stand-in for ExoPlayer Util's platform facts; hands on to the real Util.
package util;

import com.google.android.exoplayer2.util.Util;

public final class Platform {
    public static final int SDK_LEVEL = Util.SDK_INT;
    public static final int sdkInt = Util.SDK_INT;

    private Platform() {
    }

    public static int errorCodeFromDiagnostics(String diagnosticsInfo) {
        return Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo);
    }
}
