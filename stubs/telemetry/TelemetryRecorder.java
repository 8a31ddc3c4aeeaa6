// Stand-in for the GMS telemetry logging client: writes each record to the log.
package telemetry;

import android.util.Log;

public class TelemetryRecorder {
    static final String TAG = "Telemetry";

    public void recordTiming(int eventType, long durationMillis) {
        Log.d(TAG, "event " + eventType + " took " + durationMillis + " ms");
    }

    public void recordEvent(int eventType, long durationMillis, Object first, Object second, String message) {
        // Only a log line is written and the two objects are dropped, unlike the GMS client, which
        // hands each record to Play services.
        Log.d(TAG, "event " + eventType + " after " + durationMillis + " ms: " + message);
    }
}
