// Stand-in for Firebase Performance DeviceCacheManager: the context its settings are read through.
package config;

import android.content.Context;

public final class ConfigCache {
    public Context context;

    public synchronized void setContext(Context context) {
        this.context = context;
    }
}
