/*
 * Runs one of many small, unrelated actions, chosen by a kind code, on a target object with a
 * payload. Each instance is built with the target and payload types its kind expects, and is
 * posted to an executor or handler so that the action runs on that thread. The actions cover
 * recorder video-source state changes, recording events, surface and audio-source updates, encoder
 * callbacks, preview surface requests, font and profile-installer callbacks, player update
 * batches, audio track release and session acquisition. The format-change branch (kind 15) builds
 * another instance with kind 16 to move the work onto the encoder's callback executor.
 */
package media.dispatch;

import common.CaptureSetup;
import common.CaptureSetupBuilder;
import common.StateObserver;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.camera.video.internal.audio.AudioSourceAccessException;
import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Assertions;

import player.CompositeTimeline;
import player.MediaTimeline;
import player.PlaybackSnapshot;
import player.QueuedMessage;
import player.TimelinePeriod;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import util.Ordinals;

public final class TaskRunnable implements Runnable {

  /**
   * Selects the branch in run, and each value fixes the types that target and payload must have. A
   * mismatched pair fails with ClassCastException only when run executes, not when the task is
   * constructed.
   */
  public final int kind;
  public final Object target;
  public final Object payload;

  public TaskRunnable(Object target, int kind, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // Only the player-update branch reads this flag. It starts true and is cleared when the new
    // snapshot keeps the same period and requested position, or when no discontinuity is pending.
    boolean discontinuity = true;
    switch (this.kind) {
      case 0:
        VideoRecorder recorder = (VideoRecorder) this.target;
        VideoSourceState newState = (VideoSourceState) this.payload;
        VideoSourceState oldState = recorder.videoSourceState;
        // The new state is stored before the comparison, so a repeated state rewrites the same
        // value and only logs.
        recorder.videoSourceState = newState;
        if (oldState != newState) {
          camera.CameraLog.debug("Recorder", "Video source has transitioned to state: " + newState);
          if (newState == VideoSourceState.INACTIVE) {
            // Without an active surface the recorder resets at once. With one, the reset waits for
            // the next start, and an in-progress recording that is not persistent is failed with
            // error code 4.
            if (recorder.activeSurface == null) {
              recorder.requestReset(false);
            } else {
              recorder.needsResetBeforeNextStart = true;
              RecordingEntry recording = recorder.inProgressRecording;
              if (recording != null && !recording.persistent) {
                recorder.onRecordingError(recording, 4, null);
              }
            }
          } else if (newState == VideoSourceState.ACTIVE_NON_STREAMING) {
            // Cancelling with false leaves an already running timeout task uninterrupted.
            Future future = recorder.sourceTimeout;
            // The video encoder is told the source stopped only when this call actually cancels
            // the pending timeout.
            if (future != null && future.cancel(false)) {
              codec.MediaEncoder videoEncoder = recorder.videoEncoder;
              if (videoEncoder != null) {
                VideoRecorder.notifySourceStopped(videoEncoder);
              }
            }
          }
          return;
        }
        camera.CameraLog.debug("Recorder", "Video source transitions to the same state: " + newState);
        return;
      case 1:
        RecordingEntry record = (RecordingEntry) this.target;
        RecordingEvent event = (RecordingEvent) this.payload;
        record.eventListener.accept(event);
        return;
      case 2:
        SurfaceNode edge = (SurfaceNode) this.target;
        common.DeferredSurface surfaceToCheck = (common.DeferredSurface) this.payload;
        // The refresh is skipped when the edge has since moved to another surface, so a stale
        // posted check cannot refresh the newer surface.
        if (surfaceToCheck != edge.currentSurface) {
          return;
        }
        edge.refresh();
        return;
      case 3:
        CaptureHook callback = (CaptureHook) this.target;
        CaptureSetup config = (CaptureSetupBuilder) this.payload;
        // getClass throws NullPointerException on a null callback before anything is removed.
        callback.getClass();
        // The same hook is removed from both the base capture hooks and the session hooks of this
        // setup.
        config.base.captureHooks.remove(callback);
        config.sessionHooks.remove(callback);
        return;
      case 4:
        ((SurfaceTarget) this.target).surfaceListener.onSurface((Surface) this.payload);
        return;
      case 5:
        audio.AudioInput audioSource = (audio.AudioInput) this.target;
        codec.BufferSupplier provider = (codec.BufferSupplier) this.payload;
        // Ordinals 0 and 1 accept the supplier, which is set only when it differs from the current
        // one. Ordinal 2 raises an AssertionError, and any other ordinal is ignored.
        int state = Ordinals.ordinal(audioSource.state);
        if (state != 0 && state != 1) {
          if (state == 2) {
            throw new AssertionError("AudioSource is released");
          }
          return;
        } else {
          if (audioSource.bufferSupplier != provider) {
            audioSource.setBufferSupplier(provider);
            return;
          }
          return;
        }
      case 6:
        audio.AudioInput releasingSource = (audio.AudioInput) this.target;
        futures.ResultCompleter completer = (futures.ResultCompleter) this.payload;
        releasingSource.getClass();
        try {
          // Resources are released and the state is set to 3 only from ordinals 0 and 1. From any
          // other state the completer is still set to null, so a second release succeeds without
          // doing work.
          int releaseState = Ordinals.ordinal(releasingSource.state);
          if (releaseState == 0 || releaseState == 1) {
            releasingSource.setBufferSupplier(null);
            releasingSource.captureStream.release();
            releasingSource.silentStream.release();
            releasingSource.stopMonitoring();
            releasingSource.setState(3);
          }
          completer.set(null);
          return;
        } catch (Throwable releaseError) {
          completer.setException(releaseError);
          return;
        }
      case 7:
        audio.AudioInput amplitudeSource = (audio.AudioInput) this.target;
        audio.AudioSourceCallback amplitudeHolder = (audio.AudioSourceCallback) this.payload;
        double amplitude = amplitudeSource.amplitude;
        ((VideoRecorder) amplitudeHolder.Z).audioAmplitude = amplitude;
        return;
      case 8:
        audio.AudioSourceCallback errorHolder = (audio.AudioSourceCallback) this.target;
        Throwable failure = (Throwable) this.payload;
        errorHolder.getClass();
        camera.CameraLog.error("Recorder", "Error occurred after audio source started.", failure);
        // Every failure is logged, but only an AudioSourceAccessException goes on to onError.
        if (failure instanceof AudioSourceAccessException) {
          ((errors.ErrorHandler) errorHolder.Y).onError(failure);
          return;
        }
        return;
      case 9:
        codec.MediaEncoder listenerEncoder = (codec.MediaEncoder) this.target;
        codec.BufferListener listener = (codec.BufferListener) this.payload;
        listenerEncoder.bufferListeners.remove(listener);
        return;
      case 10:
        codec.MediaEncoder flushEncoder = (codec.MediaEncoder) this.target;
        futures.ResultCompleter flushCompleter = (futures.ResultCompleter) this.payload;
        flushEncoder.flushCompleters.remove(flushCompleter);
        return;
      case 11:
        Map.Entry entry = (Map.Entry) this.target;
        stream.StreamState info = (stream.StreamState) this.payload;
        ((StateObserver) entry.getKey()).onUpdate(info);
        return;
      case 12:
        codec.ObserverRegistry registry = (codec.ObserverRegistry) this.target;
        StateObserver removed = (StateObserver) this.payload;
        Map map = registry.observers;
        removed.getClass();
        map.remove(removed);
        return;
      case 13:
        ((StateObserver) this.target).onUpdate((stream.StreamState) this.payload);
        return;
      case 14:
        codec.CodecEvents errorCallback = (codec.CodecEvents) this.target;
        MediaCodec.CodecException codecException = (MediaCodec.CodecException) this.payload;
        codec.MediaEncoder failedEncoder = errorCallback.encoder;
        // Ordinals 0, 7 and 8 drop the error. Ordinals 1 through 6 pass it to handleError with
        // code 1 and the codec's message. Any other ordinal throws as an unknown state.
        switch (Ordinals.ordinal(failedEncoder.state)) {
          case 0:
          case 7:
          case 8:
            return;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
            failedEncoder.handleError(1, codecException.getMessage(), codecException);
            return;
          default:
            throw new IllegalStateException(
                "Unknown state: ".concat(codec.StateNames.nameOf(failedEncoder.state)));
        }
      case 15:
        codec.CodecEvents formatCallback = (codec.CodecEvents) this.target;
        MediaFormat mediaFormat = (MediaFormat) this.payload;
        // A format change that arrives after a reset is logged and never forwarded.
        if (formatCallback.reset) {
          camera.CameraLog.warn(formatCallback.encoder.tag, "Receives onOutputFormatChanged after codec is reset.");
          return;
        }
        codec.MediaEncoder formatEncoder = formatCallback.encoder;
        switch (Ordinals.ordinal(formatEncoder.state)) {
          case 0:
          case 7:
          case 8:
            return;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
            codec.EncoderEvents encoderCallback;
            Executor executor;
            // The callback and its executor are read together under the encoder lock, so a
            // concurrent change cannot pair one callback with another executor.
            synchronized (formatEncoder.lock) {
              encoderCallback = formatEncoder.callback;
              executor = formatEncoder.callbackExecutor;
            }
            try {
              // Re-posts the format as kind 16, so the callback's dispatch runs on the encoder's
              // callback executor.
              executor.execute(new TaskRunnable(encoderCallback, 16, mediaFormat));
              return;
            } catch (RejectedExecutionException rejected) {
              camera.CameraLog.error(formatEncoder.tag, "Unable to post to the supplied executor.", rejected);
              return;
            }
          default:
            throw new IllegalStateException(
                "Unknown state: ".concat(codec.StateNames.nameOf(formatEncoder.state)));
        }
      case 16:
        codec.EncoderEvents formatTarget = (codec.EncoderEvents) this.target;
        MediaFormat changedFormat = (MediaFormat) this.payload;
        int callbackMode = codec.CodecEvents.MODE;
        // Wraps the new format in a dispatch with code 15 for the target.
        formatTarget.dispatch(new util.Dispatch(15, changedFormat));
        return;
      case 17:
        codec.EncoderEvents dataTarget = (codec.EncoderEvents) this.target;
        codec.EncodedChunk encodedData = (codec.EncodedChunk) this.payload;
        int dataMode = codec.CodecEvents.MODE;
        dataTarget.onEncodedData(encodedData);
        return;
      case 18:
        ((codec.SurfaceListener) this.target).onSurface((Surface) this.payload);
        return;
      case 19:
        preview.PreviewHost previewHost = (preview.PreviewHost) this.target;
        camera.RequestedSurface request = (camera.RequestedSurface) this.payload;
        previewHost.view.requestListener.onSurfaceRequested(request);
        return;
      case 20:
        preview.SurfaceViewRenderer surfaceView = (preview.SurfaceViewRenderer) this.target;
        camera.RequestedSurface finishedRequest = (camera.RequestedSurface) this.payload;
        camera.RequestedSurface currentRequest = surfaceView.surfaceRequest;
        // The request and resolution are cleared only when the finished request is still the
        // current one, so a newer request survives. The pending task is finished either way and
        // then cleared.
        if (currentRequest != null && currentRequest == finishedRequest) {
          surfaceView.surfaceRequest = null;
          surfaceView.resolution = null;
        }
        tasks.PendingTask pendingTask = surfaceView.pendingTask;
        if (pendingTask != null) {
          pendingTask.finish();
          surfaceView.pendingTask = null;
          return;
        }
        return;
      case 22:
        ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
        return;
      case 23:
        ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
        Context context = (Context) this.payload;
        profileInstallerInitializer.getClass();
        Handler handler;
        // From API 28 the handler comes from createAsync on the main looper, and older versions
        // use a plain main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) {
          handler = profile.Handlers.createAsync(Looper.getMainLooper());
        } else {
          handler = new Handler(Looper.getMainLooper());
        }
        // The delay is 5000 ms plus a random 0 to 999 ms, because the bound passed to nextInt is
        // 1000. For example, a draw of 250 posts the task after 5250 ms.
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new profile.DelayedTask(context, 0), nextInt + 5000);
        return;
      case 24:
        JobService jobService = (JobInfoSchedulerService) this.target;
        JobParameters jobParameters = (JobParameters) this.payload;
        int schedulerValue = JobInfoSchedulerService.X;
        // Passing false reports the job as finished with no reschedule wanted.
        jobService.jobFinished(jobParameters, false);
        return;
      case 25:
        player.PlayerController controller = (player.PlayerController) this.target;
        player.PlaybackUpdate update = (player.PlaybackUpdate) this.payload;
        // Each update subtracts the operations it acknowledges, and the snapshot is applied only
        // when the count reaches zero. Until then, updates only record discontinuity and
        // play-when-ready reasons. For example, with 3 pending and an update acknowledging 2, the
        // count becomes 1 and nothing is applied.
        int pendingAcks = controller.pendingOperationAcks -= update.operationAcks;
        if (update.positionDiscontinuity) {
          controller.pendingDiscontinuityReason = update.discontinuityReason;
          controller.pendingDiscontinuity = true;
        }
        if (update.hasPlayWhenReadyChangeReason) {
          controller.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
        }
        if (pendingAcks == 0) {
          MediaTimeline newTimeline = ((PlaybackSnapshot) update.playbackInfo).timeline;
          // Moving from a non-empty timeline to an empty one resets the masking window index to -1
          // and its position to 0.
          if (!controller.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
            controller.maskingWindowIndex = -1;
            controller.maskingWindowPositionMs = 0L;
          }
          if (!newTimeline.isEmpty()) {
            List list = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
            // Each child timeline is copied onto the source entry at the same index, which
            // requires the two counts to be equal.
            Assertions.checkState(list.size() == controller.sourceEntries.size());
            for (int index = 0; index < list.size(); index++) {
              ((player.SourceEntry) controller.sourceEntries.get(index)).timeline = (MediaTimeline) list.get(index);
            }
          }
          boolean hasDiscontinuity = controller.pendingDiscontinuity;
          long windowStartPositionUs = -9223372036854775807L;
          if (hasDiscontinuity) {
            // A pending discontinuity is reported only when the period or the requested position
            // changed. The same period at the same position cancels it.
            if (((PlaybackSnapshot) update.playbackInfo).periodKey.equals(controller.playbackInfo.periodKey)
                && ((PlaybackSnapshot) update.playbackInfo).requestedContentPositionUs
                    == controller.playbackInfo.positionUs) {
              discontinuity = false;
            }
            if (discontinuity) {
              // For a content period, the start position adds the period's offset within its
              // window, which is read by filling controller.period from the new timeline. For an
              // ad or an empty timeline, the requested position is used as is. For example, a
              // request of 2000000 us in a period offset by 500000 us gives 2500000.
              if (!newTimeline.isEmpty() && !((PlaybackSnapshot) update.playbackInfo).periodKey.isAd()) {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) update.playbackInfo;
                mediasource.PeriodKey periodKey = snapshot.periodKey;
                long requestedPosition = snapshot.requestedContentPositionUs;
                Object periodUid = periodKey.periodUid;
                TimelinePeriod period = controller.period;
                newTimeline.getPeriodByUid(periodUid, period);
                windowStartPositionUs = requestedPosition + period.positionInWindowUs;
              } else {
                windowStartPositionUs = ((PlaybackSnapshot) update.playbackInfo).requestedContentPositionUs;
              }
            }
          } else {
            windowStartPositionUs = -9223372036854775807L;
            discontinuity = false;
          }
          // Cleared before notifying, so the next batch of updates starts without an old
          // discontinuity.
          controller.pendingDiscontinuity = false;
          controller.updatePlaybackInfo(
              (PlaybackSnapshot) update.playbackInfo,
              1,
              controller.pendingPlayWhenReadyChangeReason,
              discontinuity,
              controller.pendingDiscontinuityReason,
              windowStartPositionUs,
              -1,
              false);
        }
        return;
      case 26:
        player.PlayerWorker worker = (player.PlayerWorker) this.target;
        QueuedMessage message = (QueuedMessage) this.payload;
        worker.getClass();
        try {
          if (false) {
            throw (ExoPlaybackException) null;
          }
          player.PlayerWorker.deliverMessage(message);
          return;
        } catch (ExoPlaybackException exception) {
          platform.PlayerLog.error(
              "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
          // A delivery failure is logged and rethrown unchecked on the thread running this task.
          throw new RuntimeException(exception);
        }
      case 27:
        listeners.ListenerHolder holder = (listeners.ListenerHolder) this.target;
        String eventValue = (String) this.payload;
        player.PlayerListener playerListener = (player.PlayerListener) holder.owner;
        int apiLevel = platform.PlatformInfo.API_LEVEL;
        analytics.AnalyticsTracker tracker = (analytics.AnalyticsTracker) playerListener.player.analyticsTracker;
        analytics.EventStamp eventTime = tracker.currentEventTime();
        // Sends the string to the tracker as event 1012, stamped with the tracker's current event
        // time.
        tracker.sendEvent(eventTime, 1012, new analytics.EventDispatch(eventTime, eventValue, 1));
        return;
      case 28:
        releaseTrack();
        return;
      default:
        // Any kind without its own case, including 21, lands in this branch.
        session.SessionReference reference = (session.SessionReference) this.target;
        player.TrackFormat trackFormat = (player.TrackFormat) this.payload;
        session.SessionManager manager = reference.manager;
        // A session is acquired only while the manager's prepare count is non-zero and the
        // reference is not released. The reference is then added to the manager's references.
        if (manager.prepareCount != 0 && !reference.released) {
          Looper looper = manager.playbackLooper;
          // getClass throws when the manager has no playback looper, before any session is
          // acquired.
          looper.getClass();
          reference.session = manager.acquireSession(looper, reference.eventDispatcher, trackFormat, false);
          manager.references.add(reference);
        }
        return;
    }
  }

  // Releases the track, then shuts the shared release executor down once no release is pending.
  private final void releaseTrack() {
    AudioTrack audioTrack = (AudioTrack) this.target;
    signals.ReleaseListener releaseListener = (signals.ReleaseListener) this.payload;
    Object releaseLock = audiosink.TrackReleaser.releaseLock;
    // The finally block runs the listener and decrements the shared count even if flush or release
    // throws.
    try {
      audioTrack.flush();
      audioTrack.release();
    } finally {
      releaseListener.onReleased();
      // The count changes under releaseLock so that concurrent releases share one count. The
      // release that brings it to zero shuts the executor down and leaves the field null.
      synchronized (audiosink.TrackReleaser.releaseLock) {
        int remaining = audiosink.TrackReleaser.pendingReleaseCount - 1;
        audiosink.TrackReleaser.pendingReleaseCount = remaining;
        if (remaining == 0) {
          audiosink.TrackReleaser.releaseExecutor.shutdown();
          audiosink.TrackReleaser.releaseExecutor = null;
        }
      }
    }
  }
}
