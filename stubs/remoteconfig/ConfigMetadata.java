// Stand-in for Remote Config's metadata client: fetch status and backoff in shared preferences.
package remoteconfig;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigMetadata {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigMetadata(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setRealtimeBackoff(int failedStreams, Date backoffEnd) {
        // Writes without holding lock, where the real client locks around its backoff writes.
        prefs.edit().putInt("num_failed_realtime_streams", failedStreams)
                .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
    }

    public void markThrottled() {
        prefs.edit().putInt("last_fetch_status", 2).apply();
    }

    public void markFailed() {
        prefs.edit().putInt("last_fetch_status", 1).apply();
    }
}
