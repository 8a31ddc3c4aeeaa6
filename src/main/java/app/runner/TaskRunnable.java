/*
 * Wraps many small deferred tasks in one Runnable. The constructor stores an integer kind and up
 * to three untyped arguments. run() switches on the kind, casts the arguments to the types that
 * branch expects and does the work. The tasks include performance-metric logging, task chaining,
 * player analytics forwarding, camera preview surfaces, encoder and audio state, zoom, screen
 * flash, capture callback registration and emoji font loading. Any unmatched kind logs a
 * personalization assignment. Callers must pair each kind with arguments of the matching types and
 * order, or the casts in run() throw ClassCastException.
 */
package app.runner;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.core.CameraControl;
import androidx.camera.core.ProcessingException;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.MediatorLiveData;

import com.google.firebase.perf.session.SessionManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case goes to personalization logging.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        firstArg = first;
        secondArg = second;
        thirdArg = third;
    }

    /**
     * The executor goes into secondArg and the third argument into thirdArg. Branches that read an
     * Executor from secondArg therefore behave the same whichever constructor built the runnable.
     */
    public TaskRunnable(Object first, Object third, Executor executor, int kind) {
        this.kind = kind;
        firstArg = first;
        thirdArg = third;
        secondArg = executor;
    }

    /**
     * Kind 16 builds the emoji config from the request's context, hands the executor to the
     * metadata loader, then starts the load with a callback that reports to the EmojiCompat
     * callback.
     */
    private final void loadEmojiFont() {
        emojiloading.FontLoadRequest holder = (emojiloading.FontLoadRequest) firstArg;
        EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback) secondArg;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) thirdArg;
        // getClass() acts as a null check outside the try block. A null request therefore throws
        // NullPointerException straight out of run() and never reaches callback.onFailed.
        holder.getClass();
        try {
            emojicompat.EmojiConfig provider = emojicompat.DefaultEmojiConfig.create(holder.context);
            if (provider == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            emojicompat.FontMetadataLoader wrapped = (emojicompat.FontMetadataLoader) provider.metadataLoader;
            // The executor is set while holding the loader's lock, and before load() is called.
            synchronized (wrapped.lock) {
                wrapped.executor = executor;
            }
            provider.metadataLoader.load(new emojicompat.LoadCallback(callback, executor));
        } catch (Throwable t) {
            callback.onFailed(t);
            executor.shutdown();
        }
    }

    /**
     * Default branch: logs a personalization assignment for one config key, at most once for each
     * distinct choice id per key.
     */
    private final void logPersonalizationAssignment() {
        remoteconfig.PersonalizationHandler wrapper = (remoteconfig.PersonalizationHandler) firstArg;
        String armKey = (String) secondArg;
        configstore.FetchedConfigs configs = (configstore.FetchedConfigs) thirdArg;
        Pattern pattern = configstore.ConfigGetter.VALUE_PATTERN;
        personalization.PersonalizationLogger holder = wrapper.personalization;
        inject.LazyProvider analyticsProvider = (inject.LazyProvider) holder.analyticsProvider;
        eventlogging.EventLogger analytics = (eventlogging.EventLogger) analyticsProvider.get();
        // Nothing is logged in five cases: analytics is unavailable, either JSON object is empty,
        // the key has no metadata entry, or its choiceId is empty.
        if (analytics != null) {
            JSONObject selections = configs.personalizationMetadata;
            if (selections.length() >= 1) {
                JSONObject values = configs.configs;
                if (values.length() >= 1) {
                    JSONObject selection = selections.optJSONObject(armKey);
                    if (selection != null) {
                        String choiceId = selection.optString("choiceId");
                        if (choiceId.isEmpty()) {
                            return;
                        }
                        // The check and the put happen under one lock on the map. Two runs with
                        // the same key and choice therefore log only once. Example: if key "k"
                        // already maps to "c1", a run with "c1" returns, while a run with "c2"
                        // replaces the entry and logs.
                        synchronized ((Map) holder.loggedChoiceIds) {
                            if (choiceId.equals(((Map) holder.loggedChoiceIds).get(armKey))) {
                                return;
                            }
                            ((Map) holder.loggedChoiceIds).put(armKey, choiceId);
                        }
                        // The first event carries the arm key, its config value, the
                        // personalization id, the arm index and the group.
                        Bundle params = new Bundle();
                        params.putString("arm_key", armKey);
                        params.putString("arm_value", values.optString(armKey));
                        params.putString("personalization_id", selection.optString("personalizationId"));
                        // The arm index is -1 when the metadata has no armIndex.
                        params.putInt("arm_index", selection.optInt("armIndex", -1));
                        params.putString("group", selection.optString("group"));
                        eventlogging.EventLoggerImpl frc = (eventlogging.EventLoggerImpl) analytics;
                        frc.logEvent("fp", "personalization_assignment", params);
                        // A second event carries only the choice id.
                        Bundle assignment = new Bundle();
                        assignment.putString("_fpid", choiceId);
                        frc.logEvent("fp", "_fpc", assignment);
                    }
                }
            }
        }
    }

    // dispatches on kind to the task this runnable was built for
    @Override
    public final void run() {
        int taskKind = kind;
        switch (taskKind) {
            // Kinds 26 to 28 differ only in which setter fills the new metric record: trace,
            // network request or gauge data. Each builds a record and passes it to logMetric
            // together with the process state.
            case 27: {
                transport.MetricTransport holder = (transport.MetricTransport) firstArg;
                perfmetrics.NetworkRequestData request = (perfmetrics.NetworkRequestData) secondArg;
                perfmetrics.ProcessState listener = (perfmetrics.ProcessState) thirdArg;
                perflogging.PerfLogger log = transport.MetricTransport.LOGGER;
                // getClass() makes a null transport fail with NullPointerException before any
                // record is built.
                holder.getClass();
                perfmetrics.MetricBuilder b = perfmetrics.MetricRecord.newBuilder();
                b.copyOnWrite();
                perfmetrics.MetricRecord.setNetworkRequestData((perfmetrics.MetricRecord) b.instance, request);
                holder.logMetric(b, listener);
                return;
            }
            case 28: {
                transport.MetricTransport holder = (transport.MetricTransport) firstArg;
                perfmetrics.GaugeData request = (perfmetrics.GaugeData) secondArg;
                perfmetrics.ProcessState listener = (perfmetrics.ProcessState) thirdArg;
                perflogging.PerfLogger log = transport.MetricTransport.LOGGER;
                holder.getClass();
                perfmetrics.MetricBuilder b = perfmetrics.MetricRecord.newBuilder();
                b.copyOnWrite();
                perfmetrics.MetricRecord.setGaugeData((perfmetrics.MetricRecord) b.instance, request);
                holder.logMetric(b, listener);
                return;
            }
            case 26: {
                transport.MetricTransport holder = (transport.MetricTransport) firstArg;
                perfmetrics.TraceData request = (perfmetrics.TraceData) secondArg;
                perfmetrics.ProcessState listener = (perfmetrics.ProcessState) thirdArg;
                perflogging.PerfLogger log = transport.MetricTransport.LOGGER;
                holder.getClass();
                perfmetrics.MetricBuilder b = perfmetrics.MetricRecord.newBuilder();
                b.copyOnWrite();
                perfmetrics.MetricRecord.setTraceData((perfmetrics.MetricRecord) b.instance, request);
                holder.logMetric(b, listener);
                return;
            }
            // Passes the session, context and details to SessionManager.b.
            case 25: {
                SessionManager session = (SessionManager) firstArg;
                Context ctx = (Context) secondArg;
                perfsession.SessionDetails data = (perfsession.SessionDetails) thirdArg;
                SessionManager.b(session, ctx, data);
                return;
            }
            // The callable runs on the current thread to produce a pending task. Its completion is
            // then forwarded to the task source through a listener on the given executor. If the
            // callable throws, the source's task is failed with that exception.
            case 24: {
                Callable<tasks.PendingTask> callable = (Callable<tasks.PendingTask>) firstArg;
                Executor executor = (Executor) secondArg;
                tasks.TaskSource tcs = (tasks.TaskSource) thirdArg;
                ExecutorService executorService = taskexec.TaskExecutors.DIRECT;
                try {
                    tasks.PendingTask source = callable.call();
                    taskexec.CompletionForwarder wrapper = new taskexec.CompletionForwarder(1, tcs);
                    source.addCompletionListener(executor, wrapper);
                    return;
                } catch (Exception e) {
                    tcs.task.setException(e);
                    return;
                }
            }
            // Reports a format change to the playback event collector with event code 1017 and a
            // final argument of 1. Kind 20 does the same with 1009 and 0.
            case 23: {
                video.VideoEventDispatcher holder = (video.VideoEventDispatcher) firstArg;
                player.TrackFormat info = (player.TrackFormat) secondArg;
                decoder.DecoderReuseResult sink = (decoder.DecoderReuseResult) thirdArg;
                video.VideoListener listener = (video.VideoListener) holder.listener;
                int sdkInt = mediautil.MediaUtil.SDK_INT;
                ((player.ComponentListener) listener).getClass();
                player.PlayerController controller = ((player.ComponentListener) listener).controller;
                controller.getClass();
                playeranalytics.PlaybackEventCollector collector = (playeranalytics.PlaybackEventCollector) controller.eventCollector;
                playeranalytics.PlaybackEventTime ev = collector.currentEventTime();
                collector.sendEvent(ev, 1017, new playeranalytics.FormatChangeEvent(ev, info, sink, 1));
                return;
            }
            // Delivers a load event to the listener using the window index and period key stored
            // in the location.
            case 22: {
                PeriodLocation loc = (PeriodLocation) firstArg;
                mediasource.SourceEventListener listener = (mediasource.SourceEventListener) secondArg;
                mediasource.LoadInfo loadInfo = (mediasource.LoadInfo) thirdArg;
                listener.onLoadEvent(loc.windowIndex, (mediasource.PeriodKey) loc.periodKey, loadInfo);
                return;
            }
            // Delivers a session error to the listener using the window index and period key from
            // the entry.
            case 21: {
                drm.DrmListenerEntry info = (drm.DrmListenerEntry) firstArg;
                drm.DrmEventListener listener = (drm.DrmEventListener) secondArg;
                Exception ex = (Exception) thirdArg;
                listener.onSessionError(info.windowIndex, info.periodKey, ex);
                return;
            }
            case 20: {
                forwarding.ForwardingCallback holder = (forwarding.ForwardingCallback) firstArg;
                player.TrackFormat info = (player.TrackFormat) secondArg;
                decoder.DecoderReuseResult sink = (decoder.DecoderReuseResult) thirdArg;
                player.ComponentListener listener = (player.ComponentListener) holder.target;
                int sdkInt = mediautil.MediaUtil.SDK_INT;
                listener.getClass();
                player.PlayerController controller = ((player.ComponentListener) holder.target).controller;
                controller.getClass();
                playeranalytics.PlaybackEventCollector collector = (playeranalytics.PlaybackEventCollector) controller.eventCollector;
                playeranalytics.PlaybackEventTime ev = collector.currentEventTime();
                collector.sendEvent(ev, 1009, new playeranalytics.FormatChangeEvent(ev, info, sink, 0));
                return;
            }
            // The Pair holds (window index, period key). The index is unboxed from Integer, so a
            // null first element throws NullPointerException.
            case 19: {
                forwarding.ForwardingCallback holder = (forwarding.ForwardingCallback) firstArg;
                Pair info = (Pair) secondArg;
                Exception ex = (Exception) thirdArg;
                playeranalytics.PlaybackEventListener listener = ((player.SourceList) holder.target).eventListener;
                int eventTime = ((Integer) info.first).intValue();
                mediasource.PeriodKey track = (mediasource.PeriodKey) info.second;
                ((playeranalytics.PlaybackEventCollector) listener).onSessionError(eventTime, track, ex);
                return;
            }
            // Same unpacking as kind 19, but forwards a load event instead of a session error.
            case 18: {
                forwarding.ForwardingCallback holder = (forwarding.ForwardingCallback) firstArg;
                Pair info = (Pair) secondArg;
                mediasource.LoadInfo source = (mediasource.LoadInfo) thirdArg;
                playeranalytics.PlaybackEventListener listener = ((player.SourceList) holder.target).eventListener;
                int eventTime = ((Integer) info.first).intValue();
                mediasource.PeriodKey track = (mediasource.PeriodKey) info.second;
                ((playeranalytics.PlaybackEventCollector) listener).onLoadEvent(eventTime, track, source);
                return;
            }
            // Rebuilds the period queue tracker from the builder's list, then refreshes it against
            // the player's current timeline.
            case 17: {
                player.QueueUpdateListener holder = (player.QueueUpdateListener) firstArg;
                immutables.FrozenListBuilder builder = (immutables.FrozenListBuilder) secondArg;
                mediasource.PeriodKey first = (mediasource.PeriodKey) thirdArg;
                holder.getClass();
                immutables.ArrayFrozenList list = builder.build();
                playeranalytics.PlaybackEventCollector collector = (playeranalytics.PlaybackEventCollector) holder.collector;
                player.PlayerHandle playerHandle = collector.player;
                playerHandle.getClass();
                periodqueue.PeriodQueueTracker tracker = collector.periodTracker;
                tracker.getClass();
                tracker.queue = immutables.FrozenList.copyOf(list);
                // With an empty list, the playing and reading periods keep their old values.
                // Otherwise the first element becomes the playing period and the given key, after
                // a null check, becomes the reading period.
                if (!list.isEmpty()) {
                    tracker.playingPeriod = (mediasource.PeriodKey) list.get(0);
                    first.getClass();
                    tracker.readingPeriod = first;
                }
                // The current period is looked up only when none is set yet.
                if ((mediasource.PeriodKey) tracker.currentPeriod == null) {
                    tracker.currentPeriod = periodqueue.PeriodQueueTracker.findCurrentPeriod(playerHandle, (immutables.FrozenList) tracker.queue, (mediasource.PeriodKey) tracker.playingPeriod, (player.TimelinePeriod) tracker.period);
                }
                // The timeline update runs last in this branch, so it sees the new queue and
                // periods.
                tracker.updateTimeline(((player.PlayerController) playerHandle).getCurrentTimeline());
                return;
            }
            case 16: {
                loadEmojiFont();
                return;
            }
            // Takes a new surface request for a SurfaceView preview and stores it on the surface
            // callback.
            case 15: {
                preview.SurfaceViewPreview holder = (preview.SurfaceViewPreview) firstArg;
                cameracore.SurfaceRequestHandle request = (cameracore.SurfaceRequestHandle) secondArg;
                camerautil.SurfaceListener listener = (camerautil.SurfaceListener) thirdArg;
                preview.SurfaceCallback host = holder.surfaceCallback;
                // Any earlier request is cancelled first. If a cancellation was pending, the flag
                // is cleared and the new request is refused. Its cancellation completer is
                // completed with null instead of the request being stored.
                host.cancelPreviousRequest();
                if (host.pendingCancellation) {
                    host.pendingCancellation = false;
                    request.willNotProvideSurface();
                    request.cancellationCompleter.set(null);
                    return;
                }
                host.surfaceRequest = request;
                host.surfaceListener = listener;
                Size size = request.resolution;
                host.targetSize = size;
                host.surfaceProvided = false;
                // When the surface cannot be provided yet, the view's holder is set to the
                // requested resolution (for example 1920x1080), and completion waits for a new
                // surface.
                if (!host.tryToComplete()) {
                    cameracore.CoreUtils.logDebug("SurfaceViewImpl", "Wait for new Surface creation.");
                    SurfaceView view = host.preview.surfaceView;
                    SurfaceHolder surfaceHolder = view.getHolder();
                    int width = size.getWidth();
                    int height = size.getHeight();
                    surfaceHolder.setFixedSize(width, height);
                    return;
                }
                return;
            }
            // Unless the encoder state is 8, posts a notify task with code 2 for the listener to
            // the supplied executor. A rejected post is logged as a warning, not thrown.
            case 14: {
                encoder.EncoderCallbacks bundle = (encoder.EncoderCallbacks) firstArg;
                Executor executor = (Executor) secondArg;
                encoder.EncoderListener listener = (encoder.EncoderListener) thirdArg;
                encoder.CodecEncoder host = bundle.encoder;
                if (host.state != 8) {
                    try {
                        // A null listener throws NullPointerException here, which the
                        // RejectedExecutionException catch does not cover.
                        Objects.requireNonNull(listener);
                        executor.execute(new encoder.EncoderNotifyTask(listener, 2));
                        return;
                    } catch (RejectedExecutionException e) {
                        cameracore.CoreUtils.logWarning(host.tag, "Unable to post to the supplied executor.", e);
                        return;
                    }
                }
                return;
            }
            // Registers the observer with its executor, then sends it the current state on that
            // executor, so it starts with the value held now.
            case 13: {
                encoder.StateHolder holder = (encoder.StateHolder) firstArg;
                cameraimpl.StateObserver listener = (cameraimpl.StateObserver) thirdArg;
                Executor executor = (Executor) secondArg;
                Map map = holder.observers;
                // Both null checks run before the map changes, so a null listener or executor
                // leaves the map untouched.
                listener.getClass();
                executor.getClass();
                map.put(listener, executor);
                streamstate.StreamState base = holder.currentState;
                executor.execute(new surfaceprocessing.DispatchTask(listener, 13, base));
                return;
            }
            // Stops or flushes the codec, runs the optional action, then releases or resets and
            // restarts according to the state read after the action.
            case 12: {
                encoder.CodecEncoder holder = (encoder.CodecEncoder) firstArg;
                List buffers = (List) secondArg;
                Runnable action = (Runnable) thirdArg;
                if (holder.state != 8) {
                    if (!buffers.isEmpty()) {
                        cameracore.CoreUtils.logDebug(holder.tag, "encoded data and input buffers are returned");
                    }
                    // The codec is flushed instead of stopped only when three things hold: the
                    // input is a surface input, end of stream has not been signaled, and the
                    // device has no CodecFlushQuirk. flushed=true then skips the reset below.
                    if ((holder.input instanceof encoder.SurfaceEncoderInput) && !holder.signaledEndOfStream && (quirks.DeviceQuirks.get(quirks.CodecFlushQuirk.class) != null ? 1 : 0) == 0) {
                        holder.mediaCodec.flush();
                        holder.flushed = true;
                    } else {
                        holder.mediaCodec.stop();
                    }
                }
                if (action != null) {
                    action.run();
                }
                // The state is read after action.run(), so a state change made by the action
                // decides the branch taken.
                int mode = holder.state;
                // State 7 releases the codec and returns without resetting or restarting.
                if (mode == 7) {
                    holder.releaseInternal();
                    return;
                }
                if (!holder.flushed) {
                    holder.resetCodec();
                }
                // Example: with state 6, the codec is reset unless flushed, the state is set to 1,
                // the codec is started and then paused. With 5 it is started but not paused. Any
                // other value stops at state 1.
                holder.setState(1);
                if (mode == 5 || mode == 6) {
                    holder.startCodec();
                    if (mode == 6) {
                        holder.pauseCodec();
                        return;
                    }
                    return;
                }
                return;
            }
            // Adds the observer to the stream's state observable, delivered on the given executor.
            case 11: {
                audio.BufferedAudioStream holder = (audio.BufferedAudioStream) firstArg;
                support.ValueHolder factory = (support.ValueHolder) thirdArg;
                Executor executor = (Executor) secondArg;
                holder.stateObservable.addObserver(factory, executor);
                return;
            }
            // The callback and its executor are stored only when the source's state ordinal is 0.
            // Ordinals 1 and 2 throw AssertionError, and any other ordinal returns without change.
            case 10: {
                audio.AudioInput source = (audio.AudioInput) firstArg;
                Executor executor = (Executor) secondArg;
                audio.AudioSourceCallback callback = (audio.AudioSourceCallback) thirdArg;
                int snapshot = StateOrdinals.ordinalOf(source.state);
                if (snapshot != 0) {
                    if (snapshot == 1 || snapshot == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                    return;
                }
                source.callbackExecutor = executor;
                source.audioCallback = callback;
                return;
            }
            // Must run on the main thread, or checkState fails. The flag is set first, then the
            // listener is removed from both the repeating capture callbacks and the session
            // callbacks.
            case 9: {
                AtomicBoolean flag = (AtomicBoolean) firstArg;
                cameraimpl.BaseSessionConfig sessionConfig = (cameraimpl.ValidatedSessionConfig) secondArg;
                cameraimpl.CameraCaptureCallback listener = (cameraimpl.CameraCaptureCallback) thirdArg;
                surfaceprocessing.SurfaceProcessor main = surfaceprocessing.SurfaceProcessors.DEFAULT;
                checks.StateChecks.checkState("Surface update cancellation should only occur on main thread.", cameracore.CoreUtils.isMainThread());
                flag.set(true);
                sessionConfig.repeatingConfig.captureCallbacks.remove(listener);
                sessionConfig.sessionCallbacks.remove(listener);
                return;
            }
            // Forwards the observed value and map entry to the dispatcher.
            case 8: {
                observing.ObserverDispatcher holder = (observing.ObserverDispatcher) firstArg;
                camerautil.ObservedValue observed = (camerautil.ObservedValue) secondArg;
                Map.Entry entry = (Map.Entry) thirdArg;
                holder.dispatch(observed, entry);
                return;
            }
            // Runs the processor's input on secondArg and completes the completer with the result.
            // A ProcessingException goes to the error consumer and also fails the completer.
            case 7: {
                support.ProcessingTask processor = (support.ProcessingTask) firstArg;
                futures.ResultCompleter completer = (futures.ResultCompleter) thirdArg;
                processor.getClass();
                try {
                    // A null processor input throws NullPointerException from requireNonNull,
                    // which the ProcessingException catch does not handle.
                    completer.set(((cameracore.ImageProcessor) Objects.requireNonNull(processor.input)).process(secondArg));
                } catch (ProcessingException ex) {
                    ((consumers.ErrorConsumer) processor.errorConsumer).accept(ex);
                    completer.setException(ex);
                    return;
                }
                return;
            }
            // Runs exactly one of the two runnables, chosen by the stage's concurrent flag.
            case 6: {
                camerautil.ExecutionStage stage = (camerautil.ExecutionStage) firstArg;
                Runnable concurrent = (Runnable) secondArg;
                Runnable other = (Runnable) thirdArg;
                if (stage.concurrent) {
                    concurrent.run();
                } else {
                    other.run();
                }
                return;
            }
            // Swaps the source the mediator follows. The old value is removed when non-null, and
            // the current one is added with setValue as its observer, so its changes are copied
            // into the mediator.
            case 5: {
                audio.AudioSourceCallback holder = (audio.AudioSourceCallback) firstArg;
                cameraimpl.CameraStateValue old = (cameraimpl.CameraStateValue) secondArg;
                cameraimpl.CameraStateValue current = (cameraimpl.CameraStateValue) thirdArg;
                if (old != null) {
                    MediatorLiveData live = (MediatorLiveData) holder.Y;
                    live.removeSource(old);
                }
                MediatorLiveData live = (MediatorLiveData) holder.Y;
                live.addSource(current, live::setValue);
                return;
            }
            // Forwards a surface-prepared notification for the session to the stored state
            // callback.
            case 3: {
                capturesession.SessionStateForwarder holder = (capturesession.SessionStateForwarder) firstArg;
                CameraCaptureSession base = (CameraCaptureSession) secondArg;
                Surface surface = (Surface) thirdArg;
                capturesession.SessionCallbacks.onSurfacePrepared(holder.stateCallback, base, surface);
                return;
            }
            // When the camera is inactive, the zoom ratio is reset to 1.0, the result is
            // published, and the completer fails with OperationCanceledException. Otherwise the
            // ratio is applied with the completer and the session config is updated.
            case 2: {
                ZoomController holder = (ZoomController) firstArg;
                futures.ResultCompleter completer = (futures.ResultCompleter) secondArg;
                cameracore.ZoomReading zoom = (cameracore.ZoomReading) thirdArg;
                if (!holder.active) {
                    zoomstate.ZoomValue result;
                    // The reset and the snapshot happen under the zoom value's lock, so the
                    // published snapshot matches the reset. updateLiveZoom runs after the lock is
                    // released.
                    synchronized (holder.zoomValue) {
                        holder.zoomValue.setZoomRatio(1.0F);
                        result = zoomstate.ZoomValue.snapshotOf(holder.zoomValue);
                    }
                    holder.updateLiveZoom(result);
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                    return;
                }
                holder.zoomImpl.applyZoomRatio(zoom.getZoomRatio(), completer);
                holder.cameraControl.updateSessionConfig();
                return;
            }
            // Asks the screen flash handle to apply its UI with an expiry 3 seconds from now. For
            // example, now=1000 ms gives an expiry of 4000 ms. The completer in thirdArg is passed
            // through to the handle.
            case 1: {
                ScreenFlashTask task = (ScreenFlashTask) firstArg;
                AtomicReference screenFlashRef = (AtomicReference) secondArg;
                int defaultMode = ScreenFlashTask.DEFAULT_MODE;
                task.getClass();
                cameracore.CoreUtils.logDebug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long now = System.currentTimeMillis();
                long expirationTimeMillis = now + TimeUnit.SECONDS.toMillis(3L);
                // If the reference is empty, screen is null and the apply call below throws
                // NullPointerException.
                cameracore.ScreenFlashHandle screen = (cameracore.ScreenFlashHandle) screenFlashRef.get();
                task.getClass();
                screen.apply(expirationTimeMillis, (futures.ResultCompleter) thirdArg);
                return;
            }
            // Registers the capture callback by adding it to the registry's set and mapping it to
            // its executor. Registering the same listener again keeps one set entry, and the map
            // keeps its latest executor.
            case 0: {
                CameraImpl holder = (CameraImpl) firstArg;
                Executor executor = (Executor) secondArg;
                cameraimpl.CameraCaptureCallback listener = (cameraimpl.CameraCaptureCallback) thirdArg;
                CallbackRegistry host = holder.captureCallbackRegistry;
                ((Set) host.callbacks).add(listener);
                Map map = (Map) host.callbackExecutors;
                map.put(listener, executor);
                return;
            }
            default: {
                logPersonalizationAssignment();
            }
        }
    }
}
