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

import androidx.camera.core.CameraControl;
import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.ads.py0;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import async.ResultFuture;
import futures.FutureCompleter;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final ResultFuture future = new ResultFuture();
    private final FutureCompleter completer = new FutureCompleter(future);
    private final List<Runnable> posted = new ArrayList<>();

    private static void run(Object first, Object second, Object third, int kind) {
        new TaskRunnable(first, second, third, kind).run();
    }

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
        assertTrue(((java.util.Set<?>) camera.captureCallbackRegistry.callbacks).contains(callback));
        assertNotNull(((Map<?, ?>) camera.captureCallbackRegistry.callbackExecutors).get(callback));
    }

    @Test
    public void screenFlashIsAppliedForThreeSeconds() {
        cameracore.ScreenFlashHandle flash = new cameracore.ScreenFlashHandle();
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
        assertTrue(failure() instanceof CameraControl.OperationCanceledException);
        zoom.active = true;
        run(zoom, new FutureCompleter(new ResultFuture()), new camerax.ZoomValue(2.0F), 2);
        assertEquals(2.0F, zoom.zoomImpl.zoomRatio, 0F);
        assertEquals(1, zoom.cameraControl.sessionConfigUpdates);
    }

    @Test
    public void forwardedCallbacksReachTheirListeners() {
        List<Object> calls = new ArrayList<>();
        CameraCaptureSession.StateCallback state = new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
            }

            @Override
            public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
                calls.add("prepared");
            }
        };
        run(new capturesession.SessionStateForwarder(state), null, null, 3);
        run(new camerautil.ExecutionStage(true), (Runnable) () -> calls.add("concurrent"), (Runnable) () -> calls.add("other"), 6);
        run(new camerautil.ExecutionStage(false), (Runnable) () -> calls.add("concurrent"), (Runnable) () -> calls.add("other"), 6);
        camerautil.ObservedValue value = new camerautil.ObservedValue();
        java.util.function.Consumer<Object> observer = calls::add;
        run(new observing.ObserverDispatcher(), value, new java.util.AbstractMap.SimpleEntry<Object, Object>(observer, (java.util.concurrent.Executor) Runnable::run), 8);
        mediasource.PeriodKey key = new mediasource.PeriodKey();
        mediasource.LoadInfo load = new mediasource.LoadInfo();
        run(new PeriodLocation(4, key), (mediasource.SourceEventListener) (w, k, l) -> calls.add(Arrays.asList(w, k, l)), load, 22);
        Exception error = new Exception();
        run(new drm.DrmListenerEntry(5, key), (drm.DrmEventListener) (w, k, e) -> calls.add(Arrays.asList(w, k, e)), error, 21);
        assertEquals(Arrays.asList("prepared", "concurrent", "other", value, Arrays.asList(4, key, load), Arrays.asList(5, key, error)), calls);
    }

    @Test
    public void cameraStateFollowsTheNewSourceOnly() {
        k4_2 holder = new k4_2();
        e0_2 live = new e0_2();
        holder.Y = live;
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        cameraimpl.CameraStateValue old = new cameraimpl.CameraStateValue();
        cameraimpl.CameraStateValue current = new cameraimpl.CameraStateValue();
        run(holder, null, old, 5);
        run(holder, old, current, 5);
        old.setValue("old");
        current.setValue("open");
        assertEquals(Arrays.asList("open"), seen);
    }

    @Test
    public void imageProcessingThrowsOnEveryInput() {
        processing.ImageProcessorWrapper processor = new processing.ImageProcessorWrapper();
        assertThrows(NullPointerException.class, () -> run(processor, null, completer, 7));
        processor.input = "request";
        assertThrows(NullPointerException.class, () -> run(processor, null, completer, 7));
    }

    @Test
    public void streamUpdateCancellationRemovesTheCallback() {
        cameraimpl.SessionConfigBuilder config = new cameraimpl.SessionConfigBuilder();
        recording.StreamUpdateCallback callback = new recording.StreamUpdateCallback(new AtomicBoolean(), completer, config);
        config.sessionConfig.addCaptureCallback(callback);
        AtomicBoolean cancelled = new AtomicBoolean();
        run(cancelled, config, callback, 9);
        assertTrue(cancelled.get());
        assertTrue(config.repeatingConfig.captureCallbacks.isEmpty());
    }

    private enum SourceState { CONFIGURED, STARTED, RELEASED, OTHER }

    @Test
    public void audioCallbackIsSetOnlyBeforeTheSourceStarts() {
        audio.AudioInput input = new audio.AudioInput();
        k4_2 callback = new k4_2();
        input.state = SourceState.STARTED;
        assertThrows(AssertionError.class, () -> new TaskRunnable(input, callback, posted::add, 10).run());
        input.state = SourceState.OTHER;
        new TaskRunnable(input, callback, posted::add, 10).run();
        assertNull(input.audioCallback);
        input.state = SourceState.CONFIGURED;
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
        encoder.StateHolder holder = new encoder.StateHolder();
        cameraimpl.StateObserver stateObserver = new cameraimpl.StateObserver();
        new TaskRunnable(holder, stateObserver, Runnable::run, 13).run();
        assertTrue(holder.observers.containsKey(stateObserver));
        assertEquals(streamstate.StreamState.INACTIVE, stateObserver.lastState);
    }

    private encoder.CodecEncoder encoder(int state, Object input) throws Exception {
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> { }));
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 16, 16);
        MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
        encoder.CodecEncoder encoder = new encoder.CodecEncoder(codec, format, input);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        encoder.state = state;
        return encoder;
    }

    @Test
    public void stoppedEncoderIsReleasedOrRestartedByItsPendingState() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        encoder.CodecEncoder paused = encoder(6, new Object());
        run(paused, new ArrayList<>(), (Runnable) () -> ran.set(true), 12);
        assertTrue(ran.get());
        assertFalse(paused.flushed);
        assertEquals(1, paused.state);
        assertTrue(paused.paused);
        encoder.CodecEncoder surfaceInput = encoder(5, new encoder.SurfaceEncoderInput());
        run(surfaceInput, Arrays.asList("buffer"), null, 12);
        assertTrue(surfaceInput.flushed);
        encoder.CodecEncoder released = encoder(7, new Object());
        run(released, new ArrayList<>(), null, 12);
        assertEquals(8, released.state);
    }

    @Test
    public void encoderListenerIsNotifiedUnlessReleasedOrRejected() throws Exception {
        encoder.CodecEncoder codec = encoder(1, new Object());
        encoder.EncoderListener listener = new encoder.EncoderListener();
        new TaskRunnable(new encoder.EncoderCallbacks(codec), listener, Runnable::run, 14).run();
        assertEquals(Arrays.asList(2), listener.events);
        new TaskRunnable(new encoder.EncoderCallbacks(codec), listener, r -> {
            throw new RejectedExecutionException();
        }, 14).run();
        codec.state = 8;
        new TaskRunnable(new encoder.EncoderCallbacks(codec), listener, Runnable::run, 14).run();
        assertEquals(1, listener.events.size());
    }

    @Test
    public void surfaceRequestIsDeclinedWhileACancellationIsPendingElseWaitsForTheSurface() {
        preview.SurfaceViewPreview preview = new preview.SurfaceViewPreview(new SurfaceView(RuntimeEnvironment.getApplication()));
        preview.surfaceCallback.pendingCancellation = true;
        cameracore.SurfaceRequestHandle declined = new cameracore.SurfaceRequestHandle(new Size(1920, 1080), completer);
        run(preview, declined, new camerautil.SurfaceListener(), 15);
        assertTrue(declined.willNotProvide);
        assertTrue(future.isDone());
        assertFalse(preview.surfaceCallback.pendingCancellation);
        cameracore.SurfaceRequestHandle request = new cameracore.SurfaceRequestHandle(new Size(1920, 1080), null);
        run(preview, request, new camerautil.SurfaceListener(), 15);
        assertSame(request, preview.surfaceCallback.surfaceRequest);
        assertEquals(new Size(1920, 1080), preview.surfaceCallback.targetSize);
        assertFalse(request.willNotProvide);
    }

    @Test
    public void emojiFontLoadFailsWithoutAProvider() {
        py0 callback = new py0();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(new emojiloading.FontLoadRequest(RuntimeEnvironment.getApplication()), callback, pool, 16);
        assertEquals("EmojiCompat font provider not available on this device.", callback.failure.getMessage());
        assertTrue(pool.isShutdown());
    }

    @Test
    public void periodQueueUpdateSetsPlayingAndReadingPeriods() {
        playeranalytics.PlaybackEventCollector collector = new playeranalytics.PlaybackEventCollector();
        player.PlayerImpl player = new player.PlayerImpl();
        player.currentTimeline = new player.MediaTimeline();
        collector.player = player;
        mediasource.PeriodKey playing = new mediasource.PeriodKey();
        mediasource.PeriodKey reading = new mediasource.PeriodKey();
        run(new player.QueueUpdateListener(collector), new immutables.FrozenListBuilder().add(playing).add(reading), reading, 17);
        periodqueue.PeriodQueueTracker tracker = collector.periodTracker;
        assertSame(playing, tracker.playingPeriod);
        assertSame(reading, tracker.readingPeriod);
        assertSame(playing, tracker.currentPeriod);
        assertSame(player.currentTimeline, tracker.timeline);
    }

    @Test
    public void playerEventsReachTheAnalyticsCollector() {
        playeranalytics.PlaybackEventCollector collector = new playeranalytics.PlaybackEventCollector();
        player.PlayerController controller = new player.PlayerController();
        controller.eventCollector = collector;
        player.ComponentListener listener = new player.ComponentListener(controller);
        player.TrackFormat format = new player.TrackFormat();
        run(new video.VideoEventDispatcher(listener), format, null, 23);
        run(new forwarding.ForwardingCallback(listener), format, null, 20);
        forwarding.ForwardingCallback sources = new forwarding.ForwardingCallback(new player.SourceList(collector));
        mediasource.PeriodKey key = new mediasource.PeriodKey();
        Exception error = new Exception();
        mediasource.LoadInfo load = new mediasource.LoadInfo();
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
        new TaskRunnable((java.util.concurrent.Callable<tasks.PendingTask>) () -> new tasks.PendingTask(Tasks.forResult("r")), source, Runnable::run, 24).run();
        assertEquals("r", source.task.getTask().getResult());
        tasks.TaskSource failing = new tasks.TaskSource();
        IllegalStateException error = new IllegalStateException();
        new TaskRunnable((java.util.concurrent.Callable<tasks.PendingTask>) () -> {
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
        perfmetrics.TraceData trace = new perfmetrics.TraceData();
        perfmetrics.NetworkRequestData request = new perfmetrics.NetworkRequestData();
        perfmetrics.GaugeData gauge = new perfmetrics.GaugeData();
        run(transport, trace, perfmetrics.ProcessState.FOREGROUND, 26);
        run(transport, request, perfmetrics.ProcessState.BACKGROUND, 27);
        run(transport, gauge, perfmetrics.ProcessState.BACKGROUND, 28);
        assertSame(trace, ((perfmetrics.MetricRecord) transport.logged.get(0)).trace);
        assertSame(request, ((perfmetrics.MetricRecord) transport.logged.get(1)).networkRequest);
        assertSame(gauge, ((perfmetrics.MetricRecord) transport.logged.get(2)).gauge);
        assertEquals(perfmetrics.ProcessState.BACKGROUND, transport.lastState);
    }

    @Test
    public void personalizationIsLoggedOncePerArmKeyAndChoice() throws Exception {
        inject.LazyProvider provider = new inject.LazyProvider();
        remoteconfig.PersonalizationHandler handler = new remoteconfig.PersonalizationHandler(new personalization.PersonalizationLogger(provider));
        JSONObject metadata = new JSONObject("{\"arm\":{\"choiceId\":\"c1\",\"personalizationId\":\"p\",\"group\":\"g\"},\"blank\":{\"choiceId\":\"\"}}");
        configstore.FetchedConfigs configs = new configstore.FetchedConfigs(new JSONObject("{\"arm\":\"v\"}"), metadata);
        run(handler, "arm", configs, 4);
        eventlogging.EventLoggerImpl analytics = new eventlogging.EventLoggerImpl();
        provider.provide(analytics);
        run(handler, "blank", configs, 4);
        run(handler, "arm", new configstore.FetchedConfigs(new JSONObject(), metadata), 4);
        assertTrue(analytics.names.isEmpty());
        run(handler, "arm", configs, 4);
        run(handler, "arm", configs, -1);
        assertEquals(Arrays.asList("fp/personalization_assignment", "fp/_fpc"), analytics.names);
        Bundle params = analytics.params.get(0);
        assertEquals("v", params.getString("arm_value"));
        assertEquals(-1, params.getInt("arm_index"));
        assertEquals("c1", analytics.params.get(1).getString("_fpid"));
    }

    @Test
    public void camera2OptionsOverrideTheDefaultCaptureSettings() {
        cameraimpl.UseCaseSettings config = new cameraimpl.UseCaseSettings();
        cameraimpl.MutableOptionSet defaults = cameraimpl.MutableOptionSet.create();
        cameraimpl.OptionKey base = new cameraimpl.OptionKey("base");
        defaults.insertOption(base, 1);
        config.defaultCaptureSettings = new cameraimpl.CaptureSettings(Arrays.asList("surface"), cameraimpl.OptionSet.from(defaults), 3, null, 0, 0,
                false, null, false, null, null);
        cameraimpl.CaptureSettingsBuilder builder = new cameraimpl.CaptureSettingsBuilder();
        Camera2ConfigProvider.INSTANCE.unpack(config, builder);
        assertEquals(Arrays.asList("surface"), builder.surfaces);
        assertEquals(Integer.valueOf(3), builder.templateType);
        assertTrue(((CaptureCallbackAdapter) builder.captureCallbacks.get(0)).callback instanceof EmptyCaptureCallback);
        EmptyCaptureCallback callback = new EmptyCaptureCallback();
        cameraimpl.OptionKey requestOption = new cameraimpl.OptionKey("camera2.captureRequest.option.x");
        config.config.insertOption(camera2config.Camera2Options.TEMPLATE_TYPE, 5);
        config.config.insertOption(camera2config.Camera2Options.CAPTURE_CALLBACK, callback);
        config.config.insertOption(requestOption, 9);
        builder = new cameraimpl.CaptureSettingsBuilder();
        Camera2ConfigProvider.INSTANCE.unpack(config, builder);
        assertEquals(Integer.valueOf(5), builder.templateType);
        assertEquals(1, builder.captureCallbacks.size());
        assertSame(callback, ((CaptureCallbackAdapter) builder.captureCallbacks.get(0)).callback);
        assertEquals(9, builder.options.retrieveOption(requestOption, null));
        assertEquals(1, builder.options.retrieveOption(base, null));
        assertNull(builder.options.retrieveOption(camera2config.Camera2Options.TEMPLATE_TYPE, null));
    }
}
