// Stand-in for an obfuscated helper: whether debug logging is on (the app is debuggable); as a callback,
// c receives a failure.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class py0 {
    public Throwable failure;

    public static boolean b(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void c(Throwable failure) {
        this.failure = failure;
    }
}
