// Stands in for ExoPlayer's ExoPlayer.Builder under an obfuscated name (t is buildCalled).
package h6;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public final class v_2 {
    public final ExoPlayer.Builder builder;
    public boolean t;

    public v_2(Context context, k7.p_2 mediaSourceFactory) {
        builder = new ExoPlayer.Builder(context, mediaSourceFactory.factory);
    }
}
