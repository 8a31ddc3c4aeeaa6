/*
 * Keeps a segmented progress bar in step with the player on one of two screens, chosen by kind.
 * Kind 0 uses EditorActivity and its binding.progressbar; any other value uses PlayerActivity and
 * its binding.w0. Only two player events act: reaching playback state 3 starts the bar, and a
 * position discontinuity that leaves the player on media item 0 clears and restarts it. Every
 * other callback has an empty body. The activity must match the kind and have its binding set
 * before these events arrive, or the casts or the uninitialized checks throw.
 */
package app.callbacks;

import appcompat.AppCompatActivityBase;
import app.audio.AudioAttributesInfo;
import databinding.ActivityEditorBinding;
import app.intrinsics.KotlinIntrinsics;
import app.player.MediaItemDefaults;
import app.player.PlaybackParams;
import app.player.PlaybackPosition;
import app.player.PlaybackState;
import app.player.PlayerEventListener;
import app.player.PlayerListener;
import app.player.TimelineSnapshot;
import app.player.TrackGroupsHolder;
import app.player.VideoSizeInfo;
import app.surface.SurfaceSize;
import app.text.CueList;
import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;

import java.util.List;

import player.PlayerController;

public final class ProgressBarPlaybackListener implements PlayerEventListener {
    /**
     * Fixed at construction; 0 selects the editor branch and any other value the player-screen
     * branch in both acting callbacks.
     */
    public final int kind;
    public final AppCompatActivityBase activity;

    public ProgressBarPlaybackListener(AppCompatActivityBase appCompatActivityBase, int i) {
        this.kind = i;
        this.activity = appCompatActivityBase;
    }

    /**
     * Audio attribute changes do not touch the bar; like most callbacks here, the body is empty,
     * so the event is ignored.
     */
    @Override // app.player.PlayerEventListener
    public final void onAudioAttributesChanged(AudioAttributesInfo audioAttributesInfo) {
    }

    @Override // app.player.PlayerEventListener
    public final void onAvailableCommandsChanged(int i) {
    }

    @Override // app.player.PlayerEventListener
    public final void onCues(CueList cueList) {
    }

    @Override // app.player.PlayerEventListener
    public final void onDeviceInfoChanged(PlaybackState playbackState) {
    }

    @Override // app.player.PlayerEventListener
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override // app.player.PlayerEventListener
    public final void onEvents() {
    }

    @Override // app.player.PlayerEventListener
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override // app.player.PlayerEventListener
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override // app.player.PlayerEventListener
    public final void onMaxSeekToPreviousPositionChanged(int i, int i2) {
    }

    /**
     * Media item transitions are ignored; moving to another item does not advance the bar from
     * this method.
     */
    @Override // app.player.PlayerEventListener
    public final void onMediaItemTransition(MediaItemDefaults mediaItemDefaults, int i) {
    }

    @Override // app.player.PlayerEventListener
    public final void onMetadata(TrackGroupsHolder trackGroupsHolder) {
    }

    @Override // app.player.PlayerEventListener
    public final void onPlaybackParametersChanged(PlaybackParams playbackParams) {
    }

    /**
     * Only state 3 reaches start(); any other state value returns without touching the bar.
     * start() runs on every report of state 3, not just the first, so the sequence 3, 2, 3 calls
     * it twice.
     */
    @Override // app.player.PlayerEventListener
    public final void onPlaybackStateChanged(int i) {
        switch (this.kind) {
            case 0:
                if (i == 3) {
                    ActivityEditorBinding activityEditorBinding = ((EditorActivity) this.activity).binding;
                    // binding must be initialized; if it is not, throwUninitialized throws and the
                    // bar is not started.
                    if (activityEditorBinding != null) {
                        activityEditorBinding.progressbar.start();
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            default:
                if (i == 3) {
                    SharedViewBinding activityPlayerBinding = ((PlayerActivity) this.activity).binding;
                    if (activityPlayerBinding != null) {
                        ((MultiProgressBar) activityPlayerBinding.w0).start();
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
        }
    }

    @Override // app.player.PlayerEventListener
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * Player errors are ignored here, so the bar keeps whatever state it had when playback failed.
     */
    @Override // app.player.PlayerEventListener
    public final void onPlayerError(ExoPlaybackException exoPlaybackException) {
    }

    @Override // app.player.PlayerEventListener
    public final void onPlayerErrorChangedListener(PlayerListener playerListener) {
    }

    @Override // app.player.PlayerEventListener
    public final void onPlayerErrorLogged(ExoPlaybackException exoPlaybackException) {
    }

    @Override // app.player.PlayerEventListener
    public final void onPlayerStateChanged(int i, boolean z) {
    }

    @Override // app.player.PlayerEventListener
    public final void onPlayWhenReadyChanged(boolean z) {
    }

    /**
     * reason is not consulted, and the two positions are only checked for null. The decision rests
     * on the player's current media item index after the jump.
     */
    @Override // app.player.PlayerEventListener
    public final void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.requireNotNullParameter("oldPosition", oldPosition);
                KotlinIntrinsics.requireNotNullParameter("newPosition", newPosition);
                EditorActivity editorActivity = (EditorActivity) this.activity;
                // Landing on item 0 resets the bar, with clear() before start() so it begins again
                // from its cleared state. A jump to any other item leaves the bar as it is. For
                // example, moving from item 2 to item 0 resets it, while moving from item 0 to
                // item 1 does not.
                if (((PlayerController) editorActivity.getPlayer()).getCurrentMediaItemIndex() == 0) {
                    ActivityEditorBinding activityEditorBinding = editorActivity.binding;
                    if (activityEditorBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    activityEditorBinding.progressbar.clear();
                    // binding is read again for start() and checked a second time; it throws the
                    // same way if unset.
                    ActivityEditorBinding activityEditorBinding2 = editorActivity.binding;
                    if (activityEditorBinding2 != null) {
                        activityEditorBinding2.progressbar.start();
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            default:
                KotlinIntrinsics.requireNotNullParameter("oldPosition", oldPosition);
                KotlinIntrinsics.requireNotNullParameter("newPosition", newPosition);
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                // Same rule as the editor branch, applied to the PlayerActivity player and the
                // MultiProgressBar in binding.w0.
                if (((PlayerController) playerActivity.getPlayer()).getCurrentMediaItemIndex() == 0) {
                    SharedViewBinding activityPlayerBinding = playerActivity.binding;
                    if (activityPlayerBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    ((MultiProgressBar) activityPlayerBinding.w0).clear();
                    SharedViewBinding activityPlayerBinding2 = playerActivity.binding;
                    if (activityPlayerBinding2 != null) {
                        ((MultiProgressBar) activityPlayerBinding2.w0).start();
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
        }
    }

    @Override // app.player.PlayerEventListener
    public final void onRenderedFirstFrame() {
    }

    @Override // app.player.PlayerEventListener
    public final void onRepeatModeChanged(int i) {
    }

    /**
     * Seek completion is ignored; the bar is reset only from onPositionDiscontinuity.
     */
    @Override // app.player.PlayerEventListener
    public final void onSeekProcessed() {
    }

    @Override // app.player.PlayerEventListener
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override // app.player.PlayerEventListener
    public final void onSurfaceSizeChanged(SurfaceSize surfaceSize) {
    }

    /**
     * Timeline changes do not rebuild or resize the bar from this listener.
     */
    @Override // app.player.PlayerEventListener
    public final void onTimelineChanged(TimelineSnapshot timelineSnapshot) {
    }

    @Override // app.player.PlayerEventListener
    public final void onTracksChanged(List list) {
    }

    /**
     * Video size changes are ignored.
     */
    @Override // app.player.PlayerEventListener
    public final void onVideoSizeChanged(VideoSizeInfo videoSizeInfo) {
    }
}
