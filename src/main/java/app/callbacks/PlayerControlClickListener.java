package app.callbacks;

import android.view.View;

import com.genius.multiprogressbar.MultiProgressBar;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import app.intrinsics.KotlinIntrinsics;
import app.player.PlayerCommands;
import app.player.PlayerController;

/**
 * An action of 0 acts as back, 1 handles the first control and any other value handles the second.
 * The activity must hold a PlayerController that also implements PlayerCommands.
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
                int i = PlayerActivity.REQUEST_CODE;
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                this.activity.onBackPressed();
                return;
            case 1:
                int i2 = PlayerActivity.REQUEST_CODE;
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                // On item index 0 the player gets seekTo(0L) and the bar is left alone. On any
                // other item playItem(6) runs and then the bar's h().
                if (((PlayerController) this.activity.getPlayer()).getCurrentItemIndex() == 0) {
                    ((PlayerCommands) this.activity.getPlayer()).seekTo(0L);
                    return;
                }
                ((PlayerCommands) this.activity.getPlayer()).playItem(6);
                android.support.v4.media.d_2 activityPlayerBinding = this.activity.binding;
                if (activityPlayerBinding != null) {
                    ((MultiProgressBar) activityPlayerBinding.w0).previous();
                    return;
                } else {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
            default:
                int i3 = PlayerActivity.REQUEST_CODE;
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                // Both branches do the same seek. The only difference is that the bar's f() is
                // also called when the window index is not 0.
                if (((PlayerCommands) this.activity.getPlayer()).getCurrentWindowIndex() == 0) {
                    PlayerCommands playerCommands = (PlayerCommands) this.activity.getPlayer();
                    int windowIndex = playerCommands.getNextMediaItemIndex();
                    // An index of -1 means there is no window, so no seek is made.
                    if (windowIndex != -1) {
                        PlayerController playerController = (PlayerController) playerCommands;
                        if (windowIndex == playerController.getCurrentItemIndex()) {
                            // For the current index it seeks with position Long.MIN_VALUE + 1 and
                            // flag true. Any other index goes through seekToItem(index, 8).
                            playerCommands.seekToIndex(playerController.getCurrentItemIndex(), -9223372036854775807L, true);
                        } else {
                            playerCommands.seekToItem(windowIndex, 8);
                        }
                    }
                    return;
                }
                PlayerCommands playerCommands2 = (PlayerCommands) this.activity.getPlayer();
                int windowIndex2 = playerCommands2.getNextMediaItemIndex();
                if (windowIndex2 != -1) {
                    PlayerController playerController2 = (PlayerController) playerCommands2;
                    if (windowIndex2 == playerController2.getCurrentItemIndex()) {
                        playerCommands2.seekToIndex(playerController2.getCurrentItemIndex(), -9223372036854775807L, true);
                    } else {
                        playerCommands2.seekToItem(windowIndex2, 8);
                    }
                }
                android.support.v4.media.d_2 activityPlayerBinding2 = this.activity.binding;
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
