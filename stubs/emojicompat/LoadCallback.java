// Stand-in for EmojiCompat's metadata load callback.
package emojicompat;

import com.google.android.gms.internal.ads.py0;

import java.util.concurrent.ThreadPoolExecutor;

public class LoadCallback {
    public final py0 callback;
    public final ThreadPoolExecutor executor;

    public LoadCallback(py0 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
