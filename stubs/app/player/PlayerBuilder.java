// Stands in for ExoPlayer.Builder under the name the code spells: holds the real builder.
package app.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import app.media.DefaultMediaFactory;

public final class PlayerBuilder {
    public final ExoPlayer.Builder builder;
    /** Set once a player has been built from this builder. */
    public boolean built;

    public PlayerBuilder(Context context, DefaultMediaFactory mediaSourceFactory) {
        this.builder = new ExoPlayer.Builder(context, mediaSourceFactory);
    }
}
