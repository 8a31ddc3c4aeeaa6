// Stand-in for Firebase Performance SessionManager.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public boolean gaugeCollectionStarted;
    public Context appContext;
    public perfsession.SessionDetails session;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void initializeGaugeCollection() {
        // Only sets a flag; Firebase Performance starts collecting gauges here.
        gaugeCollectionStarted = true;
    }

    /** Sets the application context and the session that gauges are collected for. */
    public static void b(SessionManager manager, Context context, perfsession.SessionDetails session) {
        manager.appContext = context;
        manager.session = session;
    }
}
