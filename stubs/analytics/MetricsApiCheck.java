// Stand-in for the check that the platform media metrics API (31) is present.
package analytics;

import android.os.Build;

public final class MetricsApiCheck {
    private MetricsApiCheck() {
    }

    public static void verify() {
        if (Build.VERSION.SDK_INT < 31) {
            throw new IllegalStateException("Media metrics need API 31");
        }
    }
}
