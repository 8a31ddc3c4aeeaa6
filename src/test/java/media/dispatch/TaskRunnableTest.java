/*
 * Drives TaskRunnable, which dispatches on an int kind to act on its target object with the given
 * payload. Each test sets plain fields on recorder, audio, encoder, preview, player or session
 * objects, runs one kind or a short sequence, and checks the fields or callbacks that changed.
 * Everything runs on the test thread unless an executor or looper is involved.
 */
package media.dispatch;

import static media.dispatch.VideoSourceState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import androidx.camera.video.internal.audio.AudioSourceAccessException;
import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import audio.AudioInput;
import codec.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import common.StateObserver;
import futures.ResultCompleter;
import java.util.*;
import java.util.concurrent.*;
import mediasource.PeriodKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import player.*;
import stream.StreamState;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

  /**
   * Builds a fresh TaskRunnable per call and runs it on the test thread, so its effects can be
   * asserted right after.
   */
  private static void run(Object target, int kind, Object payload) {
    new TaskRunnable(target, kind, payload).run();
  }

  /**
   * Only videoSourceState is set; other recorder fields keep their defaults unless a test sets
   * them.
   */
  private static VideoRecorder recorder(VideoSourceState state) {
    VideoRecorder r = new VideoRecorder();
    r.videoSourceState = state;
    return r;
  }

  @Test
  public void inactiveSourceResetsAtOnceOrDefersAndEndsNonPersistentRecording() {
    // Kind 0 with the state the recorder already has changes nothing.
    VideoRecorder same = recorder(INACTIVE);
    run(same, 0, INACTIVE);
    assertFalse(same.resetRequested);
    // Leaving streaming with no active surface resets at once: resetRequested is set and the new
    // state is stored.
    VideoRecorder noSurface = recorder(ACTIVE_STREAMING);
    run(noSurface, 0, INACTIVE);
    assertTrue(noSurface.resetRequested);
    assertEquals(INACTIVE, noSurface.videoSourceState);

    List<RecordingEvent> events = new ArrayList<>();
    // With an active surface and a recording in progress, the reset is deferred through
    // needsResetBeforeNextStart for both persistent and non-persistent recordings.
    for (boolean persistent : new boolean[] {false, true}) {
      VideoRecorder r = recorder(ACTIVE_STREAMING);
      r.activeSurface = new Object();
      r.inProgressRecording = new RecordingEntry();
      r.inProgressRecording.persistent = persistent;
      r.inProgressRecording.eventListener = events::add;
      run(r, 0, INACTIVE);
      assertTrue(r.needsResetBeforeNextStart);
      assertFalse(r.resetRequested);
    }
    // Only the non-persistent pass ends its recording, so one event arrives: an IndexedItem with
    // count 4.
    assertEquals(1, events.size());
    assertEquals(4, ((IndexedItem) events.get(0)).count);
  }

  @Test
  public void nonStreamingSourceNotifiesEncoderOnlyWhenItCancelsTheTimeout() {
    // Kind 0 to ACTIVE_NON_STREAMING cancels the pending source timeout and, only when the cancel
    // succeeds, tells the encoder its source stopped.
    VideoRecorder r = recorder(ACTIVE_STREAMING);
    r.videoEncoder = new MediaEncoder();
    FutureTask<Object> timeout = new FutureTask<>(() -> null);
    r.sourceTimeout = timeout;
    run(r, 0, ACTIVE_NON_STREAMING);
    assertTrue(timeout.isCancelled());
    assertTrue(r.videoEncoder.sourceStopped);

    VideoRecorder done = recorder(ACTIVE_STREAMING);
    done.videoEncoder = new MediaEncoder();
    FutureTask<Object> finished = new FutureTask<>(() -> null);
    // Running the future first makes cancel fail, so the encoder is not notified.
    finished.run();
    done.sourceTimeout = finished;
    run(done, 0, ACTIVE_NON_STREAMING);
    assertFalse(done.videoEncoder.sourceStopped);
  }

  @Test
  public void eventsSurfacesAndHooksReachTheirOwners() {
    RecordingEntry entry = new RecordingEntry();
    List<RecordingEvent> events = new ArrayList<>();
    entry.eventListener = events::add;
    // Kind 1 forwards the event to the entry's listener unchanged.
    RecordingEvent event = new RecordingEvent(null, null);
    run(entry, 1, event);
    assertSame(event, events.get(0));

    SurfaceNode node = new SurfaceNode();
    node.currentSurface = new common.DeferredSurface();
    // Kind 2 first gets a surface that is not the node's current one, then the current one, and
    // the second call swaps in a different surface.
    run(node, 2, new common.DeferredSurface());
    common.DeferredSurface current = node.currentSurface;
    run(node, 2, current);
    assertNotSame(current, node.currentSurface);

    CaptureHook hook = new CaptureHook();
    common.CaptureSetupBuilder setup = new common.CaptureSetupBuilder();
    setup.base.captureHooks.add(hook);
    setup.sessionHooks.add(hook);
    // Kind 3 removes the hook from both the base capture hooks and the session hooks.
    run(hook, 3, setup);
    assertTrue(setup.base.captureHooks.isEmpty() && setup.sessionHooks.isEmpty());

    Surface surface = new Surface(new SurfaceTexture(0));
    SurfaceTarget target = new SurfaceTarget();
    target.surfaceListener = new SurfaceListener();
    // Kind 4 hands the surface to the target's listener, while kind 18 delivers it to a listener
    // directly.
    run(target, 4, surface);
    assertSame(surface, target.surfaceListener.surface);
    SurfaceListener listener = new SurfaceListener();
    run(listener, 18, surface);
    assertSame(surface, listener.surface);
  }

  @Test
  public void bufferSupplierFollowsTheAudioSourceState() {
    AudioInput source = new AudioInput();
    BufferSupplier supplier = new BufferSupplier();
    // Kind 5 installs the supplier in the default state; in state 4 the old supplier is kept and
    // the new one ignored, and in state 3 an assertion fails.
    run(source, 5, supplier);
    assertSame(supplier, source.bufferSupplier);
    source.state = 4;
    run(source, 5, new BufferSupplier());
    assertSame(supplier, source.bufferSupplier);
    source.state = 3;
    assertThrows(AssertionError.class, () -> run(source, 5, supplier));
  }

  @Test
  public void releaseFreesTheSourceAndCompletesOrFails() throws Exception {
    AudioInput source = new AudioInput();
    source.bufferSupplier = new BufferSupplier();
    ResultCompleter completer = new ResultCompleter();
    // Kind 6 drops the supplier, releases both streams, moves to state 3 and completes the
    // completer with null.
    run(source, 6, completer);
    assertNull(source.bufferSupplier);
    assertTrue(source.captureStream.released && source.silentStream.released);
    assertEquals(3, source.state);
    assertTrue(completer.future.isDone());
    assertNull(completer.future.get());

    AudioInput unset = new AudioInput();
    // In state 0 the release fails with NullPointerException, which reaches the caller only
    // through the completer's future, not as a throw from run().
    unset.state = 0;
    ResultCompleter failed = new ResultCompleter();
    run(unset, 6, failed);
    ExecutionException e = assertThrows(ExecutionException.class, () -> failed.future.get());
    assertTrue(e.getCause() instanceof NullPointerException);
  }

  @Test
  public void amplitudeAndAccessFailuresReachTheRecorder() {
    AudioInput source = new AudioInput();
    source.amplitude = 0.5;
    audio.AudioSourceCallback holder = new audio.AudioSourceCallback();
    holder.Z = new VideoRecorder();
    holder.Y = new errors.ErrorHandler();
    // Kind 7 copies the source's amplitude to the recorder held by the callback holder.
    run(source, 7, holder);
    assertEquals(0.5, ((VideoRecorder) holder.Z).audioAmplitude, 0);

    // Kind 8 only logs errors of other types under "Recorder", while an AudioSourceAccessException
    // is passed on to the error handler.
    run(holder, 8, new RuntimeException("other"));
    assertNull(((errors.ErrorHandler) holder.Y).error);
    assertFalse(ShadowLog.getLogsForTag("Recorder").isEmpty());
    Exception access = new AudioSourceAccessException("denied", null);
    run(holder, 8, access);
    assertSame(access, ((errors.ErrorHandler) holder.Y).error);
  }

  @Test
  public void encoderListenersAndObserversAreRemovedAndNotified() {
    MediaEncoder encoder = new MediaEncoder();
    BufferListener listener = new BufferListener();
    ResultCompleter completer = new ResultCompleter();
    encoder.bufferListeners.add(listener);
    encoder.flushCompleters.add(completer);
    // Kinds 9 and 10 remove a buffer listener and a flush completer from the encoder.
    run(encoder, 9, listener);
    run(encoder, 10, completer);
    assertTrue(encoder.bufferListeners.isEmpty() && encoder.flushCompleters.isEmpty());

    StateObserver observer = new StateObserver();
    ObserverRegistry registry = new ObserverRegistry();
    registry.observers.put(observer, null);
    // Kind 11 takes a registry map entry and pushes the state to its observer key; kind 13 pushes
    // to an observer directly, and kind 12 unregisters it.
    run(registry.observers.entrySet().iterator().next(), 11, StreamState.ACTIVE);
    assertEquals(StreamState.ACTIVE, observer.state);
    run(observer, 13, StreamState.INACTIVE);
    assertEquals(StreamState.INACTIVE, observer.state);
    run(registry, 12, observer);
    assertTrue(registry.observers.isEmpty());
  }

  @Test
  public void codecErrorIsReportedOnlyInActiveStates() {
    MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
        ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "bad"));
    // In states 1, 8 and 9 a codec error is dropped.
    for (int state : new int[] {1, 8, 9}) {
      MediaEncoder encoder = new MediaEncoder();
      encoder.state = state;
      run(new CodecEvents(encoder), 14, error);
      assertNull(encoder.error);
    }
    MediaEncoder encoder = new MediaEncoder();
    encoder.state = 2;
    // State 2 stores the error with error code 1, and state 10 is rejected with
    // IllegalStateException.
    run(new CodecEvents(encoder), 14, error);
    assertSame(error, encoder.error);
    assertEquals(1, encoder.errorCode);
    encoder.state = 10;
    assertThrows(IllegalStateException.class, () -> run(new CodecEvents(encoder), 14, error));
  }

  @Test
  public void formatChangeIsRepostedToTheCallbackUnlessReset() {
    MediaEncoder encoder = new MediaEncoder();
    encoder.state = 2;
    encoder.callback = new EncoderEvents();
    List<Runnable> posted = new ArrayList<>();
    encoder.callbackExecutor = posted::add;
    CodecEvents events = new CodecEvents(encoder);
    MediaFormat format = new MediaFormat();
    // Kind 15 posts the format change through the callback executor, so the callback sees it only
    // when the posted task runs.
    run(events, 15, format);
    posted.get(0).run();
    assertSame(format, encoder.callback.outputConfig.value);

    // After a reset the change is not posted at all.
    events.reset = true;
    run(events, 15, format);
    assertEquals(1, posted.size());
    events.reset = false;
    // An executor that rejects the task does not make run() throw.
    encoder.callbackExecutor = r -> { throw new RejectedExecutionException(); };
    run(events, 15, format);

    EncodedChunk chunk = new EncodedChunk();
    // Kind 17 appends the chunk to the callback's encoded data.
    run(encoder.callback, 17, chunk);
    assertEquals(Arrays.asList(chunk), encoder.callback.encodedData);
  }

  @Test
  public void surfaceRequestIsHandedOnAndClearedOnlyWhenCurrent() {
    preview.PreviewHost host = new preview.PreviewHost();
    camera.RequestedSurface request = new camera.RequestedSurface();
    // Kind 19 passes the request to the host view's request listener.
    run(host, 19, request);
    assertSame(request, host.view.requestListener.request);

    preview.SurfaceViewRenderer renderer = new preview.SurfaceViewRenderer();
    renderer.surfaceRequest = request;
    tasks.PendingTask task = new tasks.PendingTask();
    renderer.pendingTask = task;
    // For a request other than the renderer's current one, kind 20 finishes and clears the pending
    // task but keeps the current request; only the current request itself gets cleared.
    run(renderer, 20, new camera.RequestedSurface());
    assertSame(request, renderer.surfaceRequest);
    assertTrue(task.finished);
    assertNull(renderer.pendingTask);
    run(renderer, 20, request);
    assertNull(renderer.surfaceRequest);
  }

  @Test
  public void typefaceProfileAndJobCallbacks() {
    Typeface[] retrieved = new Typeface[1];
    ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
      @Override
      public void onFontRetrieved(Typeface typeface) {
        retrieved[0] = typeface;
      }

      @Override
      public void onFontRetrievalFailed(int reason) {
      }
    };
    // Kind 22 delivers the typeface to the font callback.
    run(callback, 22, Typeface.DEFAULT);
    assertSame(Typeface.DEFAULT, retrieved[0]);

    // Kind 23 schedules work on the main looper about five seconds ahead; the upper bound allows
    // for time already passed.
    run(new ProfileInstallerInitializer(), 23, RuntimeEnvironment.getApplication());
    long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    assertTrue(delay >= 5000 && delay < 6000);

    JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
    // Kind 24 finishes the job without asking for a reschedule.
    run(service, 24, null);
    assertTrue(shadowOf(service).getIsJobFinished());
    assertFalse(shadowOf(service).getIsRescheduleNeeded());
  }

  @Test
  public void playbackUpdatesAreBatchedUntilAcksReachZero() {
    PlayerController controller = new PlayerController();
    // Two acknowledgements are pending, so updates are held until both have arrived.
    controller.pendingOperationAcks = 2;
    MediaTimeline old = new MediaTimeline();
    old.periods.add(new TimelinePeriod());
    controller.playbackInfo.timeline = old;
    controller.playbackInfo.periodKey = new PeriodKey("a");
    controller.sourceEntries.add(new SourceEntry());
    TimelinePeriod period = new TimelinePeriod();
    period.uid = "b";
    period.positionInWindowUs = 500_000;
    MediaTimeline child = new MediaTimeline();
    child.periods.add(period);
    PlaybackSnapshot next = new PlaybackSnapshot();
    next.timeline = new CompositeTimeline(child);
    next.periodKey = new PeriodKey("b");
    next.requestedContentPositionUs = 2_000_000;

    // The first update carries one ack and a discontinuity with reason 2, so playback info is not
    // replaced yet.
    PlaybackUpdate first = new PlaybackUpdate(next);
    first.operationAcks = 1;
    first.positionDiscontinuity = true;
    first.discontinuityReason = 2;
    run(controller, 25, first);
    assertNotSame(next, controller.playbackInfo);
    PlaybackUpdate second = new PlaybackUpdate(next);
    second.operationAcks = 1;
    // The second ack brings the count to zero and the held update is applied. The snapshot becomes
    // the playback info, the single source entry takes the composite's child timeline, and the
    // first update's discontinuity is kept.
    run(controller, 25, second);
    assertSame(next, controller.playbackInfo);
    assertSame(child, controller.sourceEntries.get(0).timeline);
    assertTrue(controller.positionDiscontinuity);
    assertEquals(2, controller.positionDiscontinuityReason);
    // The window start is the requested content position plus the period's position in its window:
    // 2,000,000 + 500,000 = 2,500,000 µs.
    assertEquals(2_500_000, controller.discontinuityWindowStartPositionUs);
    assertFalse(controller.pendingDiscontinuity);

    PlaybackSnapshot empty = new PlaybackSnapshot();
    empty.timeline = new MediaTimeline();
    empty.periodKey = next.periodKey;
    // With no acks pending the update applies at once; an empty timeline gives masking window
    // index -1 and no discontinuity.
    run(controller, 25, new PlaybackUpdate(empty));
    assertEquals(-1, controller.maskingWindowIndex);
    assertFalse(controller.positionDiscontinuity);

    controller.sourceEntries.add(new SourceEntry());
    // Two source entries against a composite with one child throw IllegalStateException.
    assertThrows(IllegalStateException.class, () -> run(controller, 25, new PlaybackUpdate(next)));
  }

  @Test
  public void messageIsDeliveredAndPlaybackErrorLoggedAndRethrown() {
    List<Object> got = new ArrayList<>();
    // Kind 26 delivers the payload to the message's target and marks the message processed.
    QueuedMessage message = new QueuedMessage((type, payload) -> got.add(payload), 1, "x");
    run(new PlayerWorker(), 26, message);
    assertEquals(Arrays.asList("x"), got);
    assertTrue(message.processed);

    ExoPlaybackException error = ExoPlaybackException.createForUnexpected(new RuntimeException(), 1000);
    QueuedMessage failing = new QueuedMessage((type, payload) -> { throw error; }, 1, null);
    // A playback exception from the target is logged and rethrown wrapped in a RuntimeException.
    RuntimeException thrown = assertThrows(RuntimeException.class, () -> run(new PlayerWorker(), 26, failing));
    assertSame(error, thrown.getCause());
    assertFalse(ShadowLog.getLogsForTag("ExoPlayerImplInternal").isEmpty());
  }

  @Test
  public void decoderReleaseIsSentAsAnalyticsEvent1012() {
    PlayerListener owner = new PlayerListener();
    owner.player = new PlayerController();
    analytics.AnalyticsTracker tracker = new analytics.AnalyticsTracker();
    owner.player.analyticsTracker = tracker;
    listeners.ListenerHolder holder = new listeners.ListenerHolder();
    holder.owner = owner;
    // Kind 27 reports the released decoder's name to the player's analytics tracker as event 1012.
    run(holder, 27, "c2.decoder");
    assertEquals("c2.decoder", tracker.sentEvents.get(1012).value);
  }

  @Test
  public void lastTrackReleaseShutsTheReleaseExecutorDown() {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // Sets the static executor and pending count directly, since static fields carry over between
    // tests.
    audiosink.TrackReleaser.releaseExecutor = executor;
    audiosink.TrackReleaser.pendingReleaseCount = 2;
    for (int i = 0; i < 2; i++) {
      AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
          AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
      signals.ReleaseListener listener = new signals.ReleaseListener();
      // Kind 28 releases the track, notifies the listener and counts down the pending releases.
      // When the count reaches zero it shuts the executor down and clears the static reference.
      run(track, 28, listener);
      assertTrue(listener.released);
      assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
      assertEquals(i == 1, executor.isShutdown());
    }
    assertNull(audiosink.TrackReleaser.releaseExecutor);
  }

  @Test
  public void drmSessionIsAcquiredOnlyWhilePreparedAndNotReleased() {
    session.SessionManager manager = new session.SessionManager();
    manager.playbackLooper = Looper.getMainLooper();
    session.SessionReference reference = new session.SessionReference(manager);
    // Kind 21 acquires no session while prepareCount is 0, and none after the reference is
    // released.
    run(reference, 21, new TrackFormat());
    assertNull(reference.session);
    manager.prepareCount = 1;
    reference.released = true;
    run(reference, 21, new TrackFormat());
    assertNull(reference.session);
    reference.released = false;
    TrackFormat format = new TrackFormat();
    // Once prepared and not released, it acquires a session for the format and registers the
    // reference with the manager.
    run(reference, 21, format);
    assertSame(format, ((session.SessionManager.Session) reference.session).format);
    assertTrue(manager.references.contains(reference));
  }
}
