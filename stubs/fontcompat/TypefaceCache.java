// Stands in for androidx TypefaceCompat's statics: the implementation and the typeface cache.
package fontcompat;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.signal.SignalHelper;

public final class TypefaceCache {
    public static SignalHelper impl = new SignalHelper(10);

    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
