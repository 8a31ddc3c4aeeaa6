// Stand-in for EmojiCompat's font load request: the context the font provider is found in.
package emojiloading;

import android.content.Context;

public class FontLoadRequest {
    public final Context context;

    public FontLoadRequest(Context context) {
        this.context = context;
    }
}
