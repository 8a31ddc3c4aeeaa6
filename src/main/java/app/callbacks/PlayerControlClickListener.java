package app.callbacks;

import android.view.View;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;
import app.intrinsics.KotlinIntrinsics;
import player.PlayerController;

/**
 * An action of 0 acts as back, 1 handles the first control and any other value handles the second.
 * The activity must hold a PlayerController.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerControlClickListener(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                this.activity.onBackPressed();
                return;
            case 1:
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                // On item index 0 the player gets seekTo(0L) and the bar is left alone. On any
                // other item seekToPreviousMediaItem() runs and then the bar's previous().
                if (((PlayerController) this.activity.getPlayer()).getCurrentMediaItemIndex() == 0) {
                    ((Player) this.activity.getPlayer()).seekTo(0L);
                    return;
                }
                ((Player) this.activity.getPlayer()).seekToPreviousMediaItem();
                SharedViewBinding activityPlayerBinding = this.activity.binding;
                if (activityPlayerBinding != null) {
                    ((MultiProgressBar) activityPlayerBinding.w0).previous();
                    return;
                } else {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
            default:
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                // Both branches do the same seek. The only difference is that the bar's next() is
                // also called when the window index is not 0.
                if (((Player) this.activity.getPlayer()).getCurrentWindowIndex() == 0) {
                    Player playerCommands = (Player) this.activity.getPlayer();
                    int windowIndex = playerCommands.getNextMediaItemIndex();
                    // C.INDEX_UNSET means there is no next item, so no seek is made.
                    if (windowIndex != C.INDEX_UNSET) {
                        PlayerController playerController = (PlayerController) playerCommands;
                        if (windowIndex == playerController.getCurrentMediaItemIndex()) {
                            // For the current index it seeks with position C.TIME_UNSET. Any other
                            // index goes through seekToDefaultPosition(index).
                            playerCommands.seekTo(playerController.getCurrentMediaItemIndex(), C.TIME_UNSET);
                        } else {
                            playerCommands.seekToDefaultPosition(windowIndex);
                        }
                    }
                    return;
                }
                Player playerCommands2 = (Player) this.activity.getPlayer();
                int windowIndex2 = playerCommands2.getNextMediaItemIndex();
                if (windowIndex2 != C.INDEX_UNSET) {
                    PlayerController playerController2 = (PlayerController) playerCommands2;
                    if (windowIndex2 == playerController2.getCurrentMediaItemIndex()) {
                        playerCommands2.seekTo(playerController2.getCurrentMediaItemIndex(), C.TIME_UNSET);
                    } else {
                        playerCommands2.seekToDefaultPosition(windowIndex2);
                    }
                }
                SharedViewBinding activityPlayerBinding2 = this.activity.binding;
                if (activityPlayerBinding2 != null) {
                    ((MultiProgressBar) activityPlayerBinding2.w0).next();
                    return;
                } else {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
