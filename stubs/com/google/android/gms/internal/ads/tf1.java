// Stand-in for an obfuscated merged class; here ResourcesCompat.FontCallback: keeps the retrieved typeface;
// g finds the EmojiCompat font provider config.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Typeface;

import androidx.emoji2.text.DefaultEmojiCompatConfig;

public class tf1 {

  public Typeface typeface;

  public void q(Typeface typeface) {
    this.typeface = typeface;
  }

  public static emojicompat.EmojiConfig g(Context context) {
    if (DefaultEmojiCompatConfig.create(context) == null) {
      return null;
    }
    return new emojicompat.EmojiConfig(new emojicompat.FontMetadataLoader());
  }
}
