/*
 * Supplies the two lazily built playback objects for PlayerActivity, chosen by kind when invoke
 * runs. Each call builds a new object and nothing here keeps it, so a caller must hold the result
 * to reuse the same player or factory.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.PlayerController;

/**
 * A kind of 0 yields a DefaultDataSource.Factory. Any other kind builds a PlayerController, sets
 * its repeat mode and attaches it to the player view.
 */
public final class PlayerLazyInitializer extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final PlayerActivity activity;

    public PlayerLazyInitializer(PlayerActivity playerActivity, int i) {
        // The 0 passed to Lambda is its arity, matching the no-argument invoke of Function0.
        super(0);
        this.kind = i;
        this.activity = playerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new DefaultDataSource.Factory(this.activity);
            default:
                // The builder gets a media source factory that uses the default extractors, with
                // the activity as context for both.
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this.activity, new DefaultMediaSourceFactory(this.activity, new DefaultExtractorsFactory()));
                PlayerController playerController = new PlayerController(playerBuilder.build());
                // REPEAT_MODE_ALL makes playback loop from the last media item back to the first.
                playerController.setRepeatMode(Player.REPEAT_MODE_ALL);
                SharedViewBinding activityPlayerBinding = this.activity.binding;
                // binding must be set before the player is first requested; otherwise this throws
                // and no player is attached or returned.
                if (activityPlayerBinding != null) {
                    ((PlayerView) activityPlayerBinding.u0).setPlayer(playerController);
                    return playerController;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
