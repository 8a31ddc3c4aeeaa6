// Stands in for Glide's Util thread checks under the name the code spells.
package util;

import com.bumptech.glide.util.Util;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static boolean isOnBackgroundThread() {
        return Util.isOnBackgroundThread();
    }

    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
