// Stands in for Material's SnackbarManager.SnackbarRecord under the name the code spells.
package app.snackbar;

import java.lang.ref.WeakReference;

public final class ScheduledSnackbar {
    public int duration;
    public final WeakReference<SnackbarCallback> callback;

    public ScheduledSnackbar(int duration, SnackbarCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
