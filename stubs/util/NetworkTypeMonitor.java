// Adaptor for the network type monitor: hands on to ExoPlayer's NetworkTypeObserver.
package util;

import android.content.Context;

import com.google.android.exoplayer2.util.NetworkTypeObserver;

public final class NetworkTypeMonitor {
    private final NetworkTypeObserver observer;

    private NetworkTypeMonitor(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    /**
     * Each call wraps anew, unlike ExoPlayer's getInstance, which returns one shared observer.
     */
    public static NetworkTypeMonitor getInstance(Context context) {
        return new NetworkTypeMonitor(NetworkTypeObserver.getInstance(context));
    }

    public int getNetworkType() {
        return observer.getNetworkType();
    }
}
