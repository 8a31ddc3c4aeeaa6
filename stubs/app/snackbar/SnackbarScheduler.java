// Stands in for Material's package-private SnackbarManager: shows one snackbar at a time and times it out.
package app.snackbar;

import android.os.Handler;
import android.os.Looper;

public final class SnackbarScheduler {
    private static final SnackbarScheduler INSTANCE = new SnackbarScheduler();

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScheduledSnackbar current;
    public ScheduledSnackbar next;

    public static SnackbarScheduler getInstance() {
        return INSTANCE;
    }

    public boolean isCurrent(SnackbarCallback callback) {
        return current != null && callback != null && current.callback.get() == callback;
    }

    /** Dismisses the record after its duration; -2 (indefinite) never times out. */
    public void scheduleTimeout(ScheduledSnackbar record) {
        if (record.duration == -2) {
            return;
        }
        int duration = record.duration > 0 ? record.duration : record.duration == 0 ? 2750 : 1500;
        // The timeout dismisses the record without checking it is still current or next, unlike
        // Material's SnackbarManager, which checks both first.
        handler.postAtTime(() -> {
            synchronized (lock) {
                cancel(record, 2);
            }
        }, record, android.os.SystemClock.uptimeMillis() + duration);
    }

    /** Dismisses the record's snackbar with the given event; false when it is gone. */
    public boolean cancel(ScheduledSnackbar record, int event) {
        SnackbarCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNext() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        SnackbarCallback callback = current.callback.get();
        if (callback != null) {
            callback.show();
            scheduleTimeout(current);
        } else {
            current = null;
        }
    }
}
