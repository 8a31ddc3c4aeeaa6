// Stand-in for EmojiCompat's DefaultEmojiCompatConfig: create finds the font provider config, null when there is none.
package emojicompat;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;

public final class DefaultEmojiConfig {
    private DefaultEmojiConfig() {
    }

    public static EmojiConfig create(Context context) {
        // The found config is dropped; a fresh loader stands in.
        if (DefaultEmojiCompatConfig.create(context) == null) {
            return null;
        }
        return new EmojiConfig(new FontMetadataLoader());
    }
}
