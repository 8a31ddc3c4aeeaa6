// Stand-in for Firebase sessions' SessionEvents.getApplicationInfo.
package com.google.firebase.sessions;

import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseApp;

public final class SessionEvents {
    private SessionEvents() {
    }

    public static ApplicationInfo getApplicationInfo(FirebaseApp app) {
        return app.getApplicationContext().getApplicationInfo();
    }
}
