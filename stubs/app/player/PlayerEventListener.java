// Stands in for ExoPlayer's Player.Listener under the name the code spells, with the parameter types the code gives it.
package app.player;

import app.audio.AudioAttributesInfo;
import app.surface.SurfaceSize;
import app.text.CueList;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

/**
 * Every method here is abstract, so an implementer must define them all, unlike ExoPlayer's
 * Player.Listener, whose methods have empty default bodies.
 */
public interface PlayerEventListener {
    void onAudioAttributesChanged(AudioAttributesInfo audioAttributes);

    void onAvailableCommandsChanged(int commands);

    void onCues(CueList cues);

    void onDeviceInfoChanged(PlaybackState deviceInfo);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onEvents();

    void onIsLoadingChanged(boolean isLoading);

    void onIsPlayingChanged(boolean isPlaying);

    void onMaxSeekToPreviousPositionChanged(int high, int low);

    void onMediaItemTransition(MediaItemDefaults mediaItem, int reason);

    void onMetadata(TrackGroupsHolder metadata);

    void onPlaybackParametersChanged(PlaybackParams playbackParameters);

    void onPlaybackStateChanged(int playbackState);

    void onPlaybackSuppressionReasonChanged(int reason);

    void onPlayerError(ExoPlaybackException error);

    void onPlayerErrorChangedListener(PlayerListener error);

    void onPlayerErrorLogged(ExoPlaybackException error);

    void onPlayerStateChanged(int playbackState, boolean playWhenReady);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition);

    void onRenderedFirstFrame();

    void onRepeatModeChanged(int repeatMode);

    void onSeekProcessed();

    void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

    void onSurfaceSizeChanged(SurfaceSize surfaceSize);

    void onTimelineChanged(TimelineSnapshot timeline);

    void onTracksChanged(List tracks);

    void onVideoSizeChanged(VideoSizeInfo videoSize);
}
