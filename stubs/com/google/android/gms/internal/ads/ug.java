// Stands in for the AdMob-internal flag registry: the flags that the signal code reads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ug {
    /** Load query info on the background executor. */
    public static final pg T9 = new pg(false);

    /** Track and retry the webview initialisation for signal collection. */
    public static final pg I8 = new pg(false);

    /** Retry limit for the webview initialisation. */
    public static final pg J8 = new pg(3);

    public static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }
}
