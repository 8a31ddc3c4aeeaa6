// Stand-in for Firebase Performance's check whether debug logging is on (the app is debuggable).
package perflogging;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugLogging {
    private DebugLogging() {
    }

    public static boolean isEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
