/*
 * Runs TaskRunnable through many of its integer kinds and checks that each kind has the right
 * effect. A TaskRunnable takes three arguments and a kind, and run() carries out the action that
 * kind selects. Each test builds collaborators, runs one or more kinds on them, and then reads
 * fields on those collaborators to check the outcome. The shared FutureCompleter is the completion
 * target for kinds that finish a future, and failure() reads how that future ended. The posted
 * list acts as an executor that stores runnables without running them, so a test can check that
 * something was registered without the callback firing.
 */
package app.runner;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import cameracore.*;
import cameraimpl.*;
import camerautil.*;
import com.google.android.gms.tasks.Tasks;
import encoder.*;
import futures.FutureCompleter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import mediasource.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import perfmetrics.*;
import player.*;
import playeranalytics.PlaybackEventCollector;

/**
 * Robolectric provides working Android classes on the JVM. MediaCodec, SurfaceView, Bundle,
 * LiveData and the application context used below all rely on it, as does the shadow encoder that
 * encoder() registers.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * JUnit creates a new instance of the class for each test method, so completer, future and
     * posted never carry state from one test into another.
     */
    private final FutureCompleter completer = new FutureCompleter();
    /**
     * The future is taken from the completer once, when the instance is built, so it sees whatever
     * the completer is given during the test.
     */
    private final Future<Object> future = completer.future;
    /**
     * Tests pass posted::add as the Executor argument. Registrations then record their executor,
     * but the queued work never runs.
     */
    private final List<Runnable> posted = new ArrayList<>();

    /**
     * Only suits kinds whose whole effect happens inside run(), because the TaskRunnable is not
     * kept after it finishes.
     */
    private static void run(Object first, Object second, Object third, int kind) {
        new TaskRunnable(first, second, third, kind).run();
    }

    /**
     * Returns null if the future completed normally and the cause if it completed exceptionally.
     * future.get() blocks until the future is done, so this must only be called after the task
     * under test has completed it. Cancellation and interruption are not caught and propagate to
     * the test.
     */
    private Throwable failure() throws Exception {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void captureCallbacksAreRegisteredWithTheirExecutor() {
        CameraImpl camera = new CameraImpl();
        CaptureCallbackAdapter callback = new CaptureCallbackAdapter(new EmptyCaptureCallback());
        new TaskRunnable(camera, callback, posted::add, 0).run();
        assertTrue(((Set<?>) camera.captureCallbackRegistry.callbacks).contains(callback));
        assertNotNull(((Map<?, ?>) camera.captureCallbackRegistry.callbackExecutors).get(callback));
    }

    @Test
    public void screenFlashIsAppliedForThreeSeconds() {
        ScreenFlashHandle flash = new ScreenFlashHandle();
        // The timestamp is taken before run(), so any time the task reads afterwards is at least
        // this value, and the lower bound holds however slow the run is.
        long before = System.currentTimeMillis();
        run(new ScreenFlashTask(), new AtomicReference<>(flash), completer, 1);
        assertTrue(flash.expirationTimeMillis >= before + 3000);
        assertTrue(future.isDone());
    }

    @Test
    public void zoomIsAppliedOnlyWhileTheCameraIsActive() throws Exception {
        ZoomController zoom = new ZoomController();
        zoom.zoomValue.setZoomRatio(4.0F);
        run(zoom, completer, new camerax.ZoomValue(2.0F), 2);
        assertEquals(1.0F, zoom.liveZoom.getZoomRatio(), 0F);
        assertTrue(failure() instanceof androidx.camera.core.CameraControl.OperationCanceledException);
        zoom.active = true;
        // A fresh completer is needed because the shared future has already completed with the
        // cancellation.
        run(zoom, new FutureCompleter(), new camerax.ZoomValue(2.0F), 2);
        assertEquals(2.0F, zoom.zoomImpl.zoomRatio, 0F);
        assertEquals(1, zoom.cameraControl.sessionConfigUpdates);
    }

    @Test
    public void forwardedCallbacksReachTheirListeners() {
        List<Object> calls = new ArrayList<>();
        CameraCaptureSession.StateCallback state = new CameraCaptureSession.StateCallback() {
            @Override public void onConfigured(CameraCaptureSession session) { }
            @Override public void onConfigureFailed(CameraCaptureSession session) { }
            @Override public void onSurfacePrepared(CameraCaptureSession session, Surface surface) { calls.add("prepared"); }
        };
        // Kind 3 needs only the forwarder; the "prepared" entry shows that it reached
        // onSurfacePrepared on the wrapped callback.
        run(new capturesession.SessionStateForwarder(state), null, null, 3);
        // Kind 6 picks a runnable by the stage flag: true runs the first runnable and false runs
        // the second, which gives "concurrent" then "other".
        run(new ExecutionStage(true), (Runnable) () -> calls.add("concurrent"), (Runnable) () -> calls.add("other"), 6);
        run(new ExecutionStage(false), (Runnable) () -> calls.add("concurrent"), (Runnable) () -> calls.add("other"), 6);
        ObservedValue value = new ObservedValue();
        java.util.function.Consumer<Object> observer = calls::add;
        // The entry pairs the observer with an inline executor, so kind 8 delivers the value into
        // calls before the assertion.
        run(new observing.ObserverDispatcher(), value, new AbstractMap.SimpleEntry<Object, Object>(observer, (Executor) Runnable::run), 8);
        PeriodKey key = new PeriodKey("p");
        LoadInfo load = new LoadInfo();
        // Kind 22 passes the location's 4 and key as the first two listener arguments, and the
        // load info unchanged as the third.
        run(new PeriodLocation(4, key), (SourceEventListener) (w, k, l) -> calls.add(Arrays.asList(w, k, l)), load, 22);
        Exception error = new Exception();
        // Kind 21 works the same way with the DRM entry: 5, key, then the error.
        run(new drm.DrmListenerEntry(5, key), (drm.DrmEventListener) (w, k, e) -> calls.add(Arrays.asList(w, k, e)), error, 21);
        assertEquals(Arrays.asList("prepared", "concurrent", "other", value, Arrays.asList(4, key, load), Arrays.asList(5, key, error)), calls);
    }

    @Test
    public void cameraStateFollowsTheNewSourceOnly() {
        audio.AudioSourceCallback holder = new audio.AudioSourceCallback();
        androidx.lifecycle.MediatorLiveData<Object> live = new androidx.lifecycle.MediatorLiveData<>();
        holder.Y = live;
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        CameraStateValue old = new CameraStateValue();
        CameraStateValue current = new CameraStateValue();
        // The first call has no previous source to remove; it only attaches old.
        run(holder, null, old, 5);
        run(holder, old, current, 5);
        // Setting old after the switch must not reach the observer; the expected list holds only
        // "open".
        old.setValue("old");
        current.setValue("open");
        assertEquals(Arrays.asList("open"), seen);
    }

    @Test
    public void streamUpdateCancellationRemovesTheCallback() {
        SessionConfigBuilder config = new SessionConfigBuilder();
        recording.StreamUpdateCallback callback = new recording.StreamUpdateCallback(new AtomicBoolean(), completer, config);
        config.sessionConfig.addCaptureCallback(callback);
        AtomicBoolean cancelled = new AtomicBoolean();
        run(cancelled, config, callback, 9);
        assertTrue(cancelled.get());
        assertTrue(config.repeatingConfig.captureCallbacks.isEmpty());
    }

    @Test
    public void audioCallbackIsSetOnlyBeforeTheSourceStarts() {
        audio.AudioInput input = new audio.AudioInput();
        audio.AudioSourceCallback callback = new audio.AudioSourceCallback();
        input.state = 2;
        assertThrows(AssertionError.class, () -> new TaskRunnable(input, callback, posted::add, 10).run());
        input.state = 4;
        new TaskRunnable(input, callback, posted::add, 10).run();
        assertNull(input.audioCallback);
        input.state = 1;
        new TaskRunnable(input, callback, posted::add, 10).run();
        assertSame(callback, input.audioCallback);
        assertNotNull(input.callbackExecutor);
    }

    @Test
    public void stateObserversAreRegisteredAndToldTheCurrentState() {
        audio.BufferedAudioStream stream = new audio.BufferedAudioStream();
        support.ValueHolder observer = new support.ValueHolder(null);
        new TaskRunnable(stream, observer, posted::add, 11).run();
        assertTrue(stream.stateObservable.observers.containsKey(observer));
        StateHolder holder = new StateHolder();
        StateObserver stateObserver = new StateObserver();
        new TaskRunnable(holder, stateObserver, Runnable::run, 13).run();
        assertTrue(holder.observers.containsKey(stateObserver));
        assertEquals(streamstate.StreamState.INACTIVE, stateObserver.lastState);
    }

    /**
     * Registers a shadow video/avc encoder so that createEncoderByType succeeds under Robolectric.
     * The CodecEncoder is wrapped before configure and start. The state field is set last, so the
     * test's value replaces whatever the constructor stored.
     */
    private CodecEncoder encoder(int state, Object input) throws Exception {
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> { }));
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 16, 16);
        MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
        CodecEncoder encoder = new CodecEncoder(codec, format, input);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        encoder.state = state;
        return encoder;
    }

    @Test
    public void stoppedEncoderIsReleasedOrRestartedByItsPendingState() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        CodecEncoder paused = encoder(6, new Object());
        run(paused, new ArrayList<>(), (Runnable) () -> ran.set(true), 12);
        assertTrue(ran.get());
        assertFalse(paused.flushed);
        assertEquals(1, paused.state);
        assertTrue(paused.paused);
        CodecEncoder surfaceInput = encoder(5, new SurfaceEncoderInput());
        run(surfaceInput, Arrays.asList("buffer"), null, 12);
        assertTrue(surfaceInput.flushed);
        CodecEncoder released = encoder(7, new Object());
        run(released, new ArrayList<>(), null, 12);
        assertEquals(8, released.state);
    }

    @Test
    public void encoderListenerIsNotifiedUnlessReleasedOrRejected() throws Exception {
        CodecEncoder codec = encoder(1, new Object());
        EncoderListener listener = new EncoderListener();
        new TaskRunnable(new EncoderCallbacks(codec), listener, Runnable::run, 14).run();
        assertEquals(Arrays.asList(2), listener.events);
        // The executor rejects the work. The test still passes, so run() absorbs the
        // RejectedExecutionException and no event is added.
        new TaskRunnable(new EncoderCallbacks(codec), listener, r -> {
            throw new RejectedExecutionException();
        }, 14).run();
        // With state 8 nothing is sent, so the event count stays at the single event from the
        // first call.
        codec.state = 8;
        new TaskRunnable(new EncoderCallbacks(codec), listener, Runnable::run, 14).run();
        assertEquals(1, listener.events.size());
    }

    @Test
    public void surfaceRequestIsDeclinedWhileACancellationIsPendingElseWaitsForTheSurface() {
        preview.SurfaceViewPreview preview = new preview.SurfaceViewPreview(new SurfaceView(RuntimeEnvironment.getApplication()));
        preview.surfaceCallback.pendingCancellation = true;
        SurfaceRequestHandle declined = new SurfaceRequestHandle(new Size(1920, 1080), completer);
        run(preview, declined, new SurfaceListener(), 15);
        assertTrue(declined.willNotProvide);
        assertTrue(future.isDone());
        assertFalse(preview.surfaceCallback.pendingCancellation);
        // This path is given a null completer, and the request is not declined.
        SurfaceRequestHandle request = new SurfaceRequestHandle(new Size(1920, 1080), null);
        run(preview, request, new SurfaceListener(), 15);
        assertSame(request, preview.surfaceCallback.surfaceRequest);
        assertEquals(new Size(1920, 1080), preview.surfaceCallback.targetSize);
        assertFalse(request.willNotProvide);
    }

    @Test
    public void emojiFontLoadFailsWithoutAProvider() {
        Throwable[] failure = new Throwable[1];
        EmojiCompat.MetadataRepoLoaderCallback callback = new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo repo) {
            }

            @Override
            public void onFailed(Throwable t) {
                failure[0] = t;
            }
        };
        // Zero core threads and a one-second keep-alive mean no worker thread remains after the
        // pool is used.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(new emojiloading.FontLoadRequest(RuntimeEnvironment.getApplication()), callback, pool, 16);
        assertEquals("EmojiCompat font provider not available on this device.", failure[0].getMessage());
        assertTrue(pool.isShutdown());
    }

    @Test
    public void periodQueueUpdateSetsPlayingAndReadingPeriods() {
        PlaybackEventCollector collector = new PlaybackEventCollector();
        PlayerImpl player = new PlayerImpl();
                collector.player = player;
        // The two keys have the same content but are different instances, so the assertSame checks
        // can tell them apart.
        PeriodKey playing = new PeriodKey("p");
        PeriodKey reading = new PeriodKey("p");
        run(new QueueUpdateListener(collector), new immutables.FrozenListBuilder().add(playing).add(reading), reading, 17);
        periodqueue.PeriodQueueTracker tracker = collector.periodTracker;
        assertSame(playing, tracker.playingPeriod);
        assertSame(reading, tracker.readingPeriod);
        assertSame(playing, tracker.currentPeriod);
        assertSame(player.currentTimeline, tracker.timeline);
    }

    @Test
    public void playerEventsReachTheAnalyticsCollector() {
        PlaybackEventCollector collector = new PlaybackEventCollector();
        PlayerController controller = new PlayerController();
        controller.eventCollector = collector;
        ComponentListener listener = new ComponentListener(controller);
        TrackFormat format = new TrackFormat();
        run(new video.VideoEventDispatcher(listener), format, null, 23);
        run(new forwarding.ForwardingCallback(listener), format, null, 20);
        forwarding.ForwardingCallback sources = new forwarding.ForwardingCallback(new SourceList(collector));
        PeriodKey key = new PeriodKey("p");
        Exception error = new Exception();
        LoadInfo load = new LoadInfo();
        // The pair supplies the first two payload values; the error or load info is appended
        // unchanged.
        run(sources, Pair.create(2, key), error, 19);
        run(sources, Pair.create(3, key), load, 18);
        assertEquals(1017, collector.sent.get(0).get(0));
        assertEquals(1, ((playeranalytics.FormatChangeEvent) collector.sent.get(0).get(1)).kind);
        assertEquals(1009, collector.sent.get(1).get(0));
        assertSame(format, ((playeranalytics.FormatChangeEvent) collector.sent.get(1).get(1)).format);
        assertEquals(Arrays.asList(1024, Arrays.asList(2, key, error)), collector.sent.get(2));
        assertEquals(Arrays.asList(1000, Arrays.asList(3, key, load)), collector.sent.get(3));
    }

    @Test
    public void taskCompletionIsForwardedAndAThrowingCallableFailsTheTask() {
        tasks.TaskSource source = new tasks.TaskSource();
        new TaskRunnable((Callable<tasks.PendingTask>) () -> new tasks.PendingTask(Tasks.forResult("r")), source, Runnable::run, 24).run();
        assertEquals("r", source.task.getTask().getResult());
        tasks.TaskSource failing = new tasks.TaskSource();
        IllegalStateException error = new IllegalStateException();
        new TaskRunnable((Callable<tasks.PendingTask>) () -> {
            throw error;
        }, failing, Runnable::run, 24).run();
        assertSame(error, failing.task.getTask().getException());
    }

    @Test
    public void perfSessionAndMetricsAreHandedOn() {
        com.google.firebase.perf.session.SessionManager sessions = new com.google.firebase.perf.session.SessionManager();
        perfsession.SessionDetails details = new perfsession.SessionDetails();
        run(sessions, RuntimeEnvironment.getApplication(), details, 25);
        assertSame(details, sessions.session);
        transport.MetricTransport transport = new transport.MetricTransport();
        TraceData trace = new TraceData();
        NetworkRequestData request = new NetworkRequestData();
        GaugeData gauge = new GaugeData();
        run(transport, trace, ProcessState.FOREGROUND, 26);
        run(transport, request, ProcessState.BACKGROUND, 27);
        run(transport, gauge, ProcessState.BACKGROUND, 28);
        assertSame(trace, ((MetricRecord) transport.logged.get(0)).trace);
        assertSame(request, ((MetricRecord) transport.logged.get(1)).networkRequest);
        assertSame(gauge, ((MetricRecord) transport.logged.get(2)).gauge);
        assertEquals(ProcessState.BACKGROUND, transport.lastState);
    }

    @Test
    public void personalizationIsLoggedOncePerArmKeyAndChoice() throws Exception {
        inject.LazyProvider provider = new inject.LazyProvider();
        remoteconfig.PersonalizationHandler handler = new remoteconfig.PersonalizationHandler(new personalization.PersonalizationLogger(provider));
        JSONObject metadata = new JSONObject("{\"arm\":{\"choiceId\":\"c1\",\"personalizationId\":\"p\",\"group\":\"g\"},\"blank\":{\"choiceId\":\"\"}}");
        configstore.FetchedConfigs configs = new configstore.FetchedConfigs(new JSONObject("{\"arm\":\"v\"}"), metadata);
        // This run happens before the provider has analytics. It leaves no trace, because the
        // later run with the same arguments still logs.
        run(handler, "arm", configs, 4);
        eventlogging.EventLoggerImpl analytics = new eventlogging.EventLoggerImpl();
        provider.provide(analytics);
        run(handler, "blank", configs, 4);
        run(handler, "arm", new configstore.FetchedConfigs(new JSONObject(), metadata), 4);
        assertTrue(analytics.names.isEmpty());
        run(handler, "arm", configs, 4);
        // The kind -1 run adds nothing, so exactly two names are recorded.
        run(handler, "arm", configs, -1);
        assertEquals(Arrays.asList("fp/personalization_assignment", "fp/_fpc"), analytics.names);
        Bundle params = analytics.params.get(0);
        assertEquals("v", params.getString("arm_value"));
        // The index is -1 for this logged assignment.
        assertEquals(-1, params.getInt("arm_index"));
        assertEquals("c1", analytics.params.get(1).getString("_fpid"));
    }

    @Test
    public void camera2OptionsOverrideTheDefaultCaptureSettings() {
        UseCaseSettings config = new UseCaseSettings();
        MutableOptionSet defaults = MutableOptionSet.create();
        OptionKey base = new OptionKey("base");
        defaults.insertOption(base, 1);
        // Only the surface list, the option set and the template value 3 are checked below.
        config.defaultCaptureSettings = new CaptureSettings(Arrays.asList("surface"), OptionSet.from(defaults), 3, null, 0, 0,
                false, null, false, null, null);
        CaptureSettingsBuilder builder = new CaptureSettingsBuilder();
        Camera2ConfigProvider.INSTANCE.unpack(config, builder);
        assertEquals(Arrays.asList("surface"), builder.surfaces);
        assertEquals(Integer.valueOf(3), builder.templateType);
        assertTrue(((CaptureCallbackAdapter) builder.captureCallbacks.get(0)).callback instanceof EmptyCaptureCallback);
        EmptyCaptureCallback callback = new EmptyCaptureCallback();
        OptionKey requestOption = new OptionKey("camera2.captureRequest.option.x");
        config.config.insertOption(camera2config.Camera2Options.TEMPLATE_TYPE, 5);
        config.config.insertOption(camera2config.Camera2Options.CAPTURE_CALLBACK, callback);
        config.config.insertOption(requestOption, 9);
        builder = new CaptureSettingsBuilder();
        Camera2ConfigProvider.INSTANCE.unpack(config, builder);
        assertEquals(Integer.valueOf(5), builder.templateType);
        assertEquals(1, builder.captureCallbacks.size());
        assertSame(callback, ((CaptureCallbackAdapter) builder.captureCallbacks.get(0)).callback);
        assertEquals(9, builder.options.retrieveOption(requestOption, null));
        assertEquals(1, builder.options.retrieveOption(base, null));
        assertNull(builder.options.retrieveOption(camera2config.Camera2Options.TEMPLATE_TYPE, null));
    }
}
