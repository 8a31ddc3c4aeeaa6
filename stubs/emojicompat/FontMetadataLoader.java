// Stand-in for EmojiCompat's font metadata loader: keeps the load callback and its executor.
package emojicompat;

import java.util.concurrent.Executor;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    public LoadCallback callback;

    /**
     * Stores the callback only; loads nothing.
     */
    public void load(LoadCallback callback) {
        this.callback = callback;
    }
}
