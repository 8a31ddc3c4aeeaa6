// Stand-in for the media metrics listener's state: pending formats, errors and what was reported.
package analytics;

import android.content.Context;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MetricsCollector {
    public final SessionManager sessions = new SessionManager();
    public final Context context;
    public final long startTimeMillis;
    public final EventReporter playbackSession = new EventReporter();
    public app.runner.FormatUpdate pendingVideoFormat;
    public app.runner.FormatUpdate pendingAudioFormat;
    public app.runner.FormatUpdate pendingTextFormat;
    public int discontinuityReason;
    public Object metricsBuilder;
    public int eventCounter;
    public PlaybackException pendingError;
    public int ioErrorType;
    public boolean pendingReport;
    public int networkType;
    public boolean isSeeking;
    public boolean hasPlayerError;
    public int playbackState;
    public player.MediaTimeline reportedTimeline;
    public final List<String> finishedSessions = new ArrayList<>();
    public final List<List<Object>> reportedFormats = new ArrayList<>();

    public MetricsCollector(Context context, long startTimeMillis) {
        this.context = context;
        this.startTimeMillis = startTimeMillis;
        sessions.listener = this;
    }

    /**
     * This stub only records the id, whereas ExoPlayer's MediaMetricsListener also finishes and
     * reports the active session's metrics.
     */
    public void onSessionFinished(EventMoment eventTime, String sessionId) {
        finishedSessions.add(sessionId);
    }

    /**
     * This stub only stores the timeline, whereas ExoPlayer's listener fills the metrics builder
     * from it, for example with stream type and duration.
     */
    public void maybeUpdateTimeline(player.MediaTimeline timeline, source.PeriodId periodId) {
        if (periodId != null) {
            reportedTimeline = timeline;
        }
    }

    /** The metrics error code for a platform DRM error code. */
    public static int errorCodeFor(int mediaDrmErrorCode) {
        switch (Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode)) {
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                return PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                return PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                return PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                return PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                return PlaybackErrorEvent.ERROR_DRM_DEVICE_REVOKED;
            default:
                return PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
        }
    }

    /**
     * This stub adds a list entry and ignores the time, whereas ExoPlayer's listener builds and
     * reports a platform track change event.
     */
    public void reportVideoFormat(long elapsedRealtime, player.MediaFormat format, int reason) {
        reportedFormats.add(Arrays.asList("video", format, reason));
    }

    public void reportAudioFormat(long elapsedRealtime, player.MediaFormat format, int reason) {
        reportedFormats.add(Arrays.asList("audio", format, reason));
    }

    public void reportTextFormat(long elapsedRealtime, player.MediaFormat format, int reason) {
        reportedFormats.add(Arrays.asList("text", format, reason));
    }

    /** A pending format is reported once its session is the current one. */
    public boolean canReport(app.runner.FormatUpdate update) {
        return update != null && update.sessionId.equals(sessions.currentSessionId);
    }

    /** Keeps the events a playback metrics session would send. */
    public static class EventReporter {
        public final List<Object> events = new ArrayList<>();

        public void reportPlaybackErrorEvent(PlaybackErrorEvent event) {
            events.add(event);
        }

        public void reportNetworkEvent(NetworkEvent event) {
            events.add(event);
        }

        public void reportPlaybackStateEvent(PlaybackStateEvent event) {
            events.add(event);
        }
    }
}
