/*
 * Checks that PerfBootstrap always turns on debug settings, caches the given context and starts
 * gauge collection. It registers lifecycle callbacks and queues the app start trace only for an
 * Application context with a StartupMarker. Tasks handed to the bootstrap are collected in a list,
 * so nothing runs until the test runs them. The final activity launch proves that two bootstraps
 * still register the callbacks with the application once.
 */
package app.veldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;
import config.PerfConfig;
import core.CoreApp;
import core.StartupMarker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import state.AppStateTracker;

@RunWith(RobolectricTestRunner.class)
public class PerfBootstrapTest {
    @Test
    public void bootstrapRegistersOnceOnAnApplicationAndRunsTheStartTraceOnlyWithAMarker() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is set before any bootstrap, and the check that debug settings are enabled
        // comes after it.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // getApplicationContext returns the wrapper itself, so even the application context it
        // reports is not an Application.
        Context plain = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        AppStateTracker tracker = AppStateTracker.getInstance();
        List<Runnable> executed = new ArrayList<>();

        // With a plain context and no marker, the bootstrap must register nothing and queue
        // nothing.
        new PerfBootstrap(new CoreApp(plain), null, executed::add);
        assertFalse(tracker.callbacksRegistered);
        assertTrue(executed.isEmpty());
        assertTrue(PerfConfig.debugSettings.enabled);
        assertSame(plain, PerfConfig.getInstance().cache.context);
        assertTrue(SessionManager.getInstance().gaugeCollectionStarted);

        new PerfBootstrap(new CoreApp(app), new StartupMarker(), executed::add);
        new PerfBootstrap(new CoreApp(app), new StartupMarker(), executed::add);
        assertTrue(tracker.callbacksRegistered);
        assertEquals(3, tracker.callbacks.size());
        assertTrue(tracker.callbacks.get(2) instanceof PerfCallback);
        // Each of the two bootstraps queued its own task, so the list holds two even though
        // registration happened once.
        assertEquals(2, executed.size());
        assertSame(app, AppStartTrace.b().applicationContext);
        // Only running the first queued task by hand sets the start trace's background flag.
        executed.get(0).run();
        assertTrue(AppStartTrace.b().startedFromBackground);

        // Registered exactly once: one started activity is counted once.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        assertEquals(1, tracker.startedActivities);
    }
}
