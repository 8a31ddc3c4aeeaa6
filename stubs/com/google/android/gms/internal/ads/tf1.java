// Stand-in for an obfuscated helper class: g finds the EmojiCompat font provider config.
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;

public class tf1 {
    public static emojicompat.EmojiConfig g(Context context) {
        if (DefaultEmojiCompatConfig.create(context) == null) {
            return null;
        }
        return new emojicompat.EmojiConfig(new emojicompat.FontMetadataLoader());
    }
}
