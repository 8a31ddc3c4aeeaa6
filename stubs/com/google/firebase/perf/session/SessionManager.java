// Stand-in for Firebase Performance SessionManager.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public boolean gaugeCollectionStarted;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void initializeGaugeCollection() {
        gaugeCollectionStarted = true;
    }
}
