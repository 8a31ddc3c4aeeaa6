// Stands in for ExoPlayer's DefaultMediaSourceFactory under an obfuscated name.
package k7;

import android.content.Context;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

public final class p_2 {
    public final DefaultMediaSourceFactory factory;

    public p_2(Context context, ExtractorsFactory extractorsFactory) {
        factory = new DefaultMediaSourceFactory(context, extractorsFactory);
    }
}
