// Adaptor for the platform helpers: hands on to ExoPlayer's Util.
package util;

import com.google.android.exoplayer2.util.Util;

public final class Platform {
    public static final int sdkInt = Util.SDK_INT;

    private Platform() {
    }

    public static int errorCodeFromDiagnostics(String diagnosticsInfo) {
        return Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo);
    }
}
