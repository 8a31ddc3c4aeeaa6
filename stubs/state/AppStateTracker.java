// Stand-in for Firebase Performance AppStateMonitor: counts started activities and keeps its callbacks.
package state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    private static final AppStateTracker INSTANCE = new AppStateTracker();

    public boolean callbacksRegistered;
    public final List<StateCallback> callbacks = new ArrayList<>();
    public int startedActivities;

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }

    public void registerCallback(StateCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the count changes and no registered callback is ever called, unlike Firebase's
        // monitor, which tracks foreground and background on these events.
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
