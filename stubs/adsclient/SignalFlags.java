// Stands in for the AdMob-internal flag registry: the flags that the signal code reads.
package adsclient;

import android.content.Context;

public final class SignalFlags {
    /** Load query info on the background executor. */
    public static final AdFlag QUERY_INFO_IN_BACKGROUND = new AdFlag(false);

    /** Track and retry the webview initialisation for signal collection. */
    public static final AdFlag WEBVIEW_INIT_TRACKING = new AdFlag(false);

    /** Retry limit for the webview initialisation. */
    public static final AdFlag WEBVIEW_INIT_RETRY_LIMIT = new AdFlag(3);

    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
