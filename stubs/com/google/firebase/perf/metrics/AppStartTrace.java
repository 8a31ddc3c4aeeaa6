// Stand-in for Firebase Performance AppStartTrace.
package com.google.firebase.perf.metrics;

import android.content.Context;

public class AppStartTrace {
    private static final AppStartTrace INSTANCE = new AppStartTrace();

    public Context applicationContext;
    public boolean startedFromBackground;

    public static AppStartTrace b() {
        return INSTANCE;
    }

    public synchronized void g(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
