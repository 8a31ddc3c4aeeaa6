/*
 * Sets up performance monitoring when the app starts. It copies a debug-logging flag into the
 * shared config, gives the config cache the app context, and hooks app-state tracking into the
 * Application's activity lifecycle. It then starts an app-start trace on the executor if a startup
 * marker was passed, and finally begins gauge collection.
 */
package app.veldevel;

import android.app.Application;
import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import config.PerfConfig;

import core.CoreApp;
import core.StartupMarker;

import perflogging.DebugLogging;

import state.AppStateTracker;

import tasks.TaskRunnable;

public final class PerfBootstrap {
    public PerfBootstrap(CoreApp app, StartupMarker startupMarker, Executor executor) {
        // Checked before applicationContext is read.
        app.ensureActive();
        Context applicationContext = app.applicationContext;
        PerfConfig perfConfig = PerfConfig.getInstance();
        boolean debugEnabled = DebugLogging.isEnabled(applicationContext);
        PerfConfig.debugSettings.enabled = debugEnabled;
        perfConfig.cache.setContext(applicationContext);
        AppStateTracker appStateTracker = AppStateTracker.getInstance();
        // Lifecycle callbacks are registered on the application only once
        synchronized (appStateTracker) {
            if (!appStateTracker.callbacksRegistered) {
                Context appContext = applicationContext.getApplicationContext();
                // If the application context is not an Application, nothing is registered and the
                // flag stays false, so a later call tries again.
                if (appContext instanceof Application) {
                    ((Application) appContext).registerActivityLifecycleCallbacks(appStateTracker);
                    appStateTracker.callbacksRegistered = true;
                }
            }
        }
        // Registered each time this constructor runs, outside the one-time lifecycle guard.
        appStateTracker.registerCallback(new PerfCallback());

        // With a null marker no app-start trace is recorded; the other setup still runs.
        if (startupMarker != null) {
            AppStartTrace trace = AppStartTrace.b();
            trace.g(applicationContext);
            executor.execute(new TaskRunnable(8, trace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
