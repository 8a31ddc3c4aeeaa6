package app.callbacks;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import app.factory.PlayerFactory;
import app.functions.LazyFactory;
import app.intrinsics.KotlinIntrinsics;
import app.lazy.LazyValue;
import app.media.DefaultMediaFactory;
import app.player.LoadControlConfig;
import app.player.PlayerBuilder;
import app.player.PlayerController;

/**
 * A kind of 0 yields a PlayerFactory. Any other kind builds a PlayerController, configures it and
 * attaches it to the player view.
 */
public final class PlayerLazyInitializer extends LazyValue implements LazyFactory {
    public final int kind;
    public final PlayerActivity activity;

    public PlayerLazyInitializer(PlayerActivity playerActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = playerActivity;
    }

    @Override // app.functions.LazyFactory
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new PlayerFactory(this.activity, 0);
            default:
                PlayerBuilder playerBuilder = new PlayerBuilder(this.activity, new DefaultMediaFactory(this.activity, new LoadControlConfig(3)));
                // The builder may only be used once
                com.bumptech.glide.d_2.q(!playerBuilder.built);
                // The builder is marked as built right after the check, so a second build from it
                // fails.
                playerBuilder.built = true;
                PlayerController playerController = new PlayerController(playerBuilder);
                playerController.configure(2);
                android.support.v4.media.d_2 activityPlayerBinding = this.activity.binding;
                if (activityPlayerBinding != null) {
                    ((PlayerView) activityPlayerBinding.u0).setPlayer(playerController);
                    return playerController;
                }
                KotlinIntrinsics.throwUninitialized("binding");
                throw null;
        }
    }
}
