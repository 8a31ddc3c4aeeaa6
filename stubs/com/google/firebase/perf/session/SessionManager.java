// Stand-in for Firebase Performance's session manager (Firebase is not served).
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public Context appContext;
    public perfsession.SessionDetails session;

    /** Sets the application context and the session that gauges are collected for. */
    public static void b(SessionManager manager, Context context, perfsession.SessionDetails session) {
        manager.appContext = context;
        manager.session = session;
    }
}
