/*
 * Exercises TaskDispatcher, one class whose constructor takes a target, an integer kind and an
 * argument, across unrelated jobs. These include track info selection, remote-config fetch and
 * realtime results, event fan-out, surface futures, upload cleanup, playback metrics reporting and
 * camera actions. Each test builds a dispatcher with the kind under test, calls the entry point
 * that kind uses, and checks the state left on the target. The shared fixtures (preferences, a
 * metrics collector, a timeline with one event moment, an analytics collector, a player and a
 * future completer) are rebuilt for each test, because JUnit creates a new instance per test
 * method.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.metrics.*;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import async.ResultFuture;
import cameraimpl.*;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.upstream.*;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.*;
import futures.FutureCompleter;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.FormatBuilder;
import player.MediaFormat;
import remoteconfig.*;
import source.FormatGroup;
import trackselection.*;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rc", 0);
    private final MetricsCollector metrics = new MetricsCollector(RuntimeEnvironment.getApplication(), 0L);
    private final player.MediaTimeline timeline = new player.MediaTimeline();
    /**
     * Event moment at window 0 and period "a". Tests that need sessions to resolve add a matching
     * period to the timeline.
     */
    private final EventMoment now = new EventMoment(timeline, 0, new source.PeriodId("a"));
    private final AnalyticsCollector collector = new AnalyticsCollector();
    private final player.PlayerImpl player = new player.PlayerImpl();
    private final FutureCompleter completer = new FutureCompleter();
    /**
     * Tests hand the completer to an action and then check this future for the result it was
     * completed with.
     */
    private final Future<Object> future = completer.future;

    /**
     * Appends a period to the shared timeline, so this uid resolves to windowIndex. The session
     * tests use this to decide which sessions still exist.
     */
    private void addPeriod(Object uid, int windowIndex) {
        player.TimelinePeriod period = new player.TimelinePeriod();
        period.uid = uid;
        period.windowIndex = windowIndex;
        timeline.periods.add(period);
    }

    private static MediaFormat format(int width, int height, drm.DrmData drm) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.drmData = drm;
        return new MediaFormat(builder);
    }

    /**
     * Returns the value, or the cause if the future failed, so tests can check either outcome with
     * instanceof.
     */
    private static Object get(concurrent.ListenableResult future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /**
     * The array {0, 7} reaches every info as adaptiveSupport 7, which is checked for each track.
     * The result holds one viewport flag per format, in input order.
     */
    private static boolean[] within(SelectionParameters params, MediaFormat... formats) {
        collect.FixedList infos = new TaskDispatcher(params, 0, new int[] {0, 7}).selectTracks(1, new FormatGroup(formats), new int[4]);
        boolean[] within = new boolean[formats.length];
        for (int i = 0; i < within.length; i++) {
            within[i] = ((VideoTrackInfo) infos.get(i)).withinViewport;
            assertEquals(7, ((VideoTrackInfo) infos.get(i)).adaptiveSupport);
        }
        return within;
    }

    @Test
    public void trackInfosComeOnePerTrackAndVideoIsLimitedToTheViewport() {
        // Kind 24 gives one info per entry of the support array, six here, and the sixth is a text
        // track carrying the "de" language.
        collect.FixedList infos = new TaskDispatcher(new SelectionParameters(), 24, "de").selectTracks(1, new FormatGroup(new MediaFormat[6]),
                new int[] {0, 1, 2, 3, 4, 5});
        assertEquals(6, infos.size());
        TextTrackInfo last = (TextTrackInfo) infos.get(5);
        assertEquals(5, last.trackIndex);
        assertEquals("de", last.language);
        SelectionParameters params = new SelectionParameters();
        // With no viewport set, even a format of unknown size counts as within it.
        assertArrayEquals(new boolean[] {true}, within(params, format(-1, -1, null)));
        params.viewportWidth = 1000;
        params.viewportHeight = 1000;
        // In a 1000×1000 viewport, 1280×720 and 640×360 are within while 1920×1080 is not. The
        // unknown-size format now counts as outside.
        assertArrayEquals(new boolean[] {true, true, false, false},
                within(params, format(1280, 720, null), format(640, 360, null), format(1920, 1080, null), format(-1, -1, null)));
        // Portrait formats in a landscape viewport: only a turned viewport needs the 1080x1920 one.
        params.viewportWidth = 1920;
        params.viewportHeight = 1080;
        assertTrue(within(params, format(720, 1280, null), format(1080, 1920, null))[1]);
        // With orientation fixed, 1080×1920 no longer fits the 1920×1080 viewport and is marked
        // outside.
        params.viewportOrientationMayChange = false;
        assertFalse(within(params, format(720, 1280, null), format(1080, 1920, null))[1]);
    }

    @Test
    public void fetchOutcomeIsWrittenToTheMetadata() {
        ConfigFetcher fetcher = new ConfigFetcher(new ConfigMetadata(prefs));
        tasks.TaskResult ok = new tasks.TaskResult(Tasks.forResult("x"));
        // Kind 27 returns the given result unchanged. On success it writes status -1 and the
        // Date's millis, 1234, as the last fetch time.
        assertSame(ok, new TaskDispatcher(fetcher, 27, new Date(1234L)).processFetchResult(ok));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234L, prefs.getLong("last_fetch_time_in_millis", 0));
        // A throttled failure stores status 2, and any other exception stores 1. Each one
        // overwrites the previous status.
        new TaskDispatcher(fetcher, 27, null).processFetchResult(new tasks.TaskResult(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException("t"))));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        new TaskDispatcher(fetcher, 27, null).processFetchResult(new tasks.TaskResult(Tasks.forException(new IOException())));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
        Map<String, String> headers = Collections.singletonMap("h", "v");
        // Kind 28 also returns the result unchanged and passes its header map to the fetcher as
        // the same object.
        assertSame(ok, new TaskDispatcher(fetcher, 28, headers).processFetchResult(ok));
        assertSame(headers, fetcher.requestedHeaders);
    }

    private RealtimeConnection realtime(Object result, int code) throws Exception {
        // An anonymous connection answers every call locally, so nothing goes to the network. It
        // returns a fixed status code, gives the body "body" on both the normal and error streams,
        // and connects and disconnects as no-ops.
        HttpURLConnection connection = new HttpURLConnection(new URL("https://example.com")) {
            @Override public int getResponseCode() { return code; }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream("body".getBytes()); }
            @Override public InputStream getErrorStream() { return getInputStream(); }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
            @Override public void connect() { }
        };
        RealtimeConnection realtime = new RealtimeConnection(new ConfigMetadata(prefs), 3);
        // A non-null result makes the task fail with that exception; otherwise it succeeds with
        // the stub connection. The null passed to processFetchResult shows this kind works from
        // the task given to its constructor.
        new TaskDispatcher(realtime, 0, new tasks.TaskResult(result != null ? Tasks.forException((Exception) result) : Tasks.forResult(connection)))
                .processFetchResult(null);
        // Every outcome must leave the connection marked as not running.
        assertFalse(realtime.connectionRunning);
        return realtime;
    }

    @Test
    public void realtimeConnectionListensOnOkRetriesRetryableCodesAndPropagatesOthers() throws Exception {
        RealtimeConnection ok = realtime(null, 200);
        assertEquals(Arrays.asList("body"), ok.received);
        // Starting from the 3 it was built with, a successful stream leaves retriesRemaining at 7,
        // no failures, and -1 as the backoff end.
        assertEquals(7, ok.retriesRemaining);
        assertEquals(0, ok.failedConnections);
        assertEquals(-1L, prefs.getLong("realtime_backoff_end_time_in_millis", 0));
        RealtimeConnection busy = realtime(null, 503);
        assertEquals(1, busy.failedConnections);
        assertEquals(1, busy.scheduledRetries);
        // A failed task counts as one failed connection, just like a 503.
        assertEquals(1, realtime(new IOException(), 0).failedConnections);
        RealtimeConnection forbidden = realtime(null, 403);
        // A 403 is not retried. The response body becomes the message of the propagated server
        // exception.
        assertEquals(0, forbidden.scheduledRetries);
        FirebaseRemoteConfigServerException error = (FirebaseRemoteConfigServerException) forbidden.propagatedErrors.get(0);
        assertEquals(403, error.httpStatusCode);
        assertEquals("body", error.getMessage());
    }

    @Test
    public void eventsGoToBothSinksInOrder() {
        List<String> order = new ArrayList<>();
        // The second sink must run after the first for the same message.
        new TaskDispatcher((events.EventSink) m -> order.add("first"), 0, (events.EventSink) m -> order.add("second")).onEvent(new events.EventMessage());
        assertEquals(Arrays.asList("first", "second"), order);
    }

    @Test
    public void surfaceFuturesAreTimedOrCheckedForEverySurface() throws Exception {
        concurrent.ListenableResult bounded = new TaskDispatcher(new ScreenFlashControl(), 0, new ResultFuture()).apply(null);
        // The future is not done after 2 seconds but is done, with null, after 3. The wait is
        // bounded somewhere in between, and reaching the bound yields null, not an error.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(bounded.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(bounded.get());
        assertEquals("done", new TaskDispatcher(new ScreenFlashControl(), 0, immediate.ImmediateFutures.completed("done")).apply(null).get());
        SurfaceHandle second = new SurfaceHandle();
        TaskDispatcher open = new TaskDispatcher(new CaptureSessionBase(), 1, Arrays.asList(new SurfaceHandle(), second));
        // An empty surface list fails with IllegalArgumentException.
        assertTrue(get(open.apply(Collections.emptyList())) instanceof IllegalArgumentException);
        // A null in slot 1 fails with a closed-surface error naming the second handle. A complete
        // list comes back unchanged.
        assertSame(second, ((androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException) get(open.apply(Arrays.asList("s1", null)))).surface);
        assertEquals(Arrays.asList("s1", "s2"), open.apply(Arrays.asList("s1", "s2")).get());
    }

    @Test
    public void sentEventsAreDeletedAndDroppedEventsCounted() {
        persistence.EventDatabase store = new persistence.EventDatabase(SQLiteDatabase.create(null));
        SQLiteDatabase db = store.getDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO events (_id) VALUES (?)", new Object[] {id});
        }
        scheduling.UploadWorker worker = new scheduling.UploadWorker(store, store);
        // An empty batch deletes nothing. A batch of ids 1 and 3 deletes exactly those rows,
        // leaving only id 2.
        new TaskDispatcher(worker, 11, Collections.emptyList()).executeTask();
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events"));
        new TaskDispatcher(worker, 11, Arrays.asList(new persistence.EventDatabase.StoredEvent(1), new persistence.EventDatabase.StoredEvent(3))).executeTask();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
        // Kind 12 adds each map value to one dropped-count row, so 2 and then 3 give 5.
        new TaskDispatcher(worker, 12, Collections.singletonMap("src", 2)).executeTask();
        new TaskDispatcher(worker, 12, Collections.singletonMap("src", 3)).executeTask();
        assertEquals(5, DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 5", null));
    }

    @Test
    public void loadedFormatsWaitAsPendingFormatsOfTheirSession() {
        addPeriod("a", 0);
        source.MediaLoadInfo load = new source.MediaLoadInfo();
        load.format = format(-1, -1, null);
        load.selectionReason = 3;
        // Track types 2, 1 and 3 are loaded in turn. Type 1 lands in the audio slot and type 3 in
        // the text slot, each keeping the load's selection reason, 3.
        for (int type : new int[] {2, 1, 3}) {
            load.trackType = type;
            new TaskDispatcher(now, 18, load).handleResult(metrics);
        }
        assertSame(load.format, metrics.pendingAudioFormat.format);
        assertEquals(3, metrics.pendingTextFormat.reason);
        // A 640×480 size update sets the pending video format's height to 480 and ties it to
        // session0.
        new TaskDispatcher(null, 0, new videoformat.VideoSize(640, 480)).handleResult(metrics);
        assertEquals(480, metrics.pendingVideoFormat.format.height);
        assertEquals("session0", metrics.pendingVideoFormat.sessionId);
        // Kind 13 with a null target and argument throws rather than doing nothing.
        assertThrows(NullPointerException.class, () -> new TaskDispatcher(null, 13, null).handleResult(null));
    }

    /**
     * Marks each flag as having an event at now, and clears the events sent by earlier reports. It
     * then reports with those flags and returns only what this call sent.
     */
    private List<Object> report(int... flags) {
        for (int flag : flags) {
            collector.eventTimes.put(flag, now);
        }
        metrics.playbackSession.events.clear();
        new TaskDispatcher(collector, 0, player).reportPlaybackMetrics(metrics, new util.EventFlags(flags));
        return metrics.playbackSession.events;
    }

    @Test
    public void timelineChangeFinishesSessionsThatNoLongerResolve() {
        SessionManager sessions = metrics.sessions;
        Session gone = sessions.getOrAddSession(0, new source.PeriodId("gone"));
        gone.isCreated = true;
        sessions.currentSessionId = gone.sessionId;
        Session kept = sessions.getOrAddSession(1, new source.PeriodId("a"));
        addPeriod("a", 0);
        // Flag 0 checks sessions against the timeline. "gone" has no period there, so its session
        // finishes, and a new current session is added after the kept one.
        report(0);
        assertEquals(Arrays.asList(gone.sessionId), metrics.finishedSessions);
        assertEquals(Arrays.asList(kept, sessions.sessionsById.get(sessions.currentSessionId)), new ArrayList<>(sessions.sessionsById.values()));
        // After flags 1028 no sessions remain, yet only one more joins the finished list, bringing
        // it to 2.
        report(1028);
        assertEquals(2, metrics.finishedSessions.size());
        assertTrue(sessions.sessionsById.isEmpty());
    }

    @Test
    public void trackChangeReportsDrmTypeAndAbsentTrackTypes() {
        PlaybackMetrics.Builder builder = new PlaybackMetrics.Builder();
        metrics.metricsBuilder = builder;
        FormatGroup group = new FormatGroup(format(1, 1, null), format(1, 1, new drm.DrmData(C.PLAYREADY_UUID, C.WIDEVINE_UUID)));
        // A single group of track type 2 with both tracks selected. The other types are absent, so
        // audio and text are reported with a null format and reason 0.
        player.playbackInfo.trackSelection.tracks = new player.TrackSet(new player.GroupInfo(2, group, new boolean[] {true, true}));
        report(2);
        // The DRM data lists PlayReady and then Widevine, and the reported type is PlayReady.
        assertEquals(PlaybackMetrics.DRM_TYPE_PLAY_READY, builder.build().getDrmType());
        assertEquals(Arrays.asList(Arrays.asList("audio", null, 0), Arrays.asList("text", null, 0)), metrics.reportedFormats);
    }

    @Test
    public void pendingFormatsAreReportedForTheCurrentSession() {
        String session = metrics.sessions.getOrAddSession(0, null).sessionId;
        MediaFormat audio = format(0, 0, null);
        metrics.pendingVideoFormat = new FormatUpdate(format(-1, -1, null), 1, session);
        metrics.pendingAudioFormat = new FormatUpdate(audio, 2, session);
        // Audio is reported with reason 2 and then cleared. The video format, of unknown size,
        // stays pending instead of being sent.
        report(1);
        assertEquals(Arrays.asList(Arrays.asList("audio", audio, 2)), metrics.reportedFormats);
        assertNotNull(metrics.pendingVideoFormat);
        assertNull(metrics.pendingAudioFormat);
    }

    /**
     * The error event is the first one sent. Sending it must clear the pending error and set
     * pendingReport.
     */
    private int[] errorCodes(PlaybackException error, int ioErrorType) {
        metrics.pendingError = error;
        metrics.ioErrorType = ioErrorType;
        PlaybackErrorEvent event = (PlaybackErrorEvent) report(1).get(0);
        assertNull(metrics.pendingError);
        assertTrue(metrics.pendingReport);
        return new int[] {event.getErrorCode(), event.getSubErrorCode()};
    }

    private int errorCode(Throwable cause, int errorCode) {
        return errorCodes(new PlaybackException("", cause, errorCode), 0)[0];
    }

    private int rendererError(int formatSupport) {
        return errorCodes(ExoPlaybackException.createForRenderer(new IllegalStateException(), "r", 0, new Format.Builder().build(),
                formatSupport, false, 4003), 0)[0];
    }

    @Test
    public void playerErrorsAreMappedByTheirCause() {
        DataSpec spec = new DataSpec(Uri.parse("https://example.com"));
        // The HTTP status is passed through as the sub-code, so a 404 response gives code 5 with
        // sub-code 404.
        assertArrayEquals(new int[] {5, 404}, errorCodes(ExoPlaybackException.createForSource(
                new HttpDataSource.InvalidResponseCodeException(404, "", null, Collections.emptyMap(), spec, new byte[0]), 2004), 0));
        // Only this case sets a non-zero ioErrorType, 4, and a malformed manifest then maps to 10.
        assertEquals(10, errorCodes(new PlaybackException("", ParserException.createForMalformedManifest("", null), 3002), 4)[0]);
        assertEquals(11, errorCode(ParserException.createForMalformedContainer("", null), 3001));
        assertEquals(6, errorCode(new HttpDataSource.HttpDataSourceException(new UnknownHostException(), spec, 2001, 1), 2001));
        // The same IOException cause maps to 4 or to 8, depending on the last constructor
        // argument, 1 or 2.
        assertEquals(4, errorCode(new HttpDataSource.HttpDataSourceException(new IOException(), spec, 2001, 1), 2001));
        assertEquals(8, errorCode(new HttpDataSource.HttpDataSourceException(new IOException(), spec, 2001, 2), 2001));
        assertEquals(21, errorCode(new IOException(), 1002));
        assertEquals(23, errorCode(new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001), 6001));
        assertEquals(30, errorCode(new DrmSession.DrmSessionException(new IllegalStateException(), 6000), 6000));
        assertEquals(31, errorCode(new FileDataSource.FileDataSourceException(new FileNotFoundException(), 2005), 2005));
        assertEquals(9, errorCode(new IOException(), 2000));
        // With code 1001 a null cause still maps, to 20. With code 1000 a null cause throws, as
        // the last assertion shows.
        assertEquals(20, errorCode(null, 1001));
        // Renderer errors map by format support: exceeding capabilities gives 15, and an
        // unsupported type gives 35.
        assertEquals(15, rendererError(C.FORMAT_EXCEEDS_CAPABILITIES));
        assertEquals(35, rendererError(C.FORMAT_UNSUPPORTED_TYPE));
        // An audio write error passes its own error code, 7, through as the sub-code.
        assertArrayEquals(new int[] {18, 7}, errorCodes(new PlaybackException("", new AudioSink.WriteException(7, null, false), 5002), 0));
        assertEquals(14, errorCode(new OutOfMemoryError(), 1000));
        assertEquals(22, errorCode(new IllegalStateException(), 1000));
        assertThrows(NullPointerException.class, () -> errorCode(null, 1000));
    }

    @Test
    public void playbackStateIsDerivedAndSentWhenItChanges() {
        player.playbackState = 3;
        player.playWhenReady = true;
        List<Object> sent = report(1);
        assertEquals(3, ((PlaybackStateEvent) sent.get(sent.size() - 1)).getState());
        // Reporting again with an unchanged state sends no event.
        assertTrue(report(1).isEmpty());
        player.playbackState = 2;
        player.playbackInfo.suppressionReason = 1;
        // Buffering with a suppression reason set derives state 10.
        report(1);
        assertEquals(10, metrics.playbackState);
        player.playbackInfo.playbackError = new Object();
        // With an error present, the state becomes 13 even though buffering and suppression are
        // still set.
        report(10);
        assertEquals(13, metrics.playbackState);
        player.playbackInfo.playbackError = null;
        player.playbackState = 1;
        // Clearing the error and moving to player state 1 derives 12.
        report(1);
        assertEquals(12, metrics.playbackState);
    }

    @Test
    public void cameraActionsRegisterOrStoreTheirCompleter() throws Exception {
        cameracore.SurfaceRequestHandle request = new cameracore.SurfaceRequestHandle(new Size(1, 1), null);
        Surface surface = new Surface(new android.graphics.SurfaceTexture(0));
        assertEquals("provideSurface[request=" + request + " surface=" + surface + "]",
                new TaskDispatcher(new view.TextureSurfaceProvider(request), 9, surface).invokeAction(completer));
        assertSame(surface, request.surface);
        AtomicReference<Object> reference = new AtomicReference<>();
        camerax.SurfaceRequestHandle surfaceRequest = new camerax.SurfaceRequestHandle();
        assertEquals("SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")",
                new TaskDispatcher(surfaceRequest, 5, reference).invokeAction(completer));
        assertSame(completer, reference.get());
        CaptureConfigBuilder still = new CaptureConfigBuilder();
        assertEquals("submitStillCapture", new TaskDispatcher(new capture.StillCaptureControl(), 0, still).invokeAction(completer));
        ((CameraCaptureCallback) still.callbacks.get(0)).onCaptureCompleted();
        assertTrue(future.isDone());
    }

    @Test
    public void videoStreamUpdateCallbackIsRemovedWhenCancelled() {
        SessionConfigBuilder builder = new SessionConfigBuilder();
        Object label = new TaskDispatcher(new recording.VideoCaptureUseCase(), 8, builder).invokeAction(completer);
        // The label and the tag share the completer's hash: hexadecimal in the label, an int in
        // the tag.
        assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", completer.hashCode()), label);
        assertEquals(completer.hashCode(), builder.sessionConfig.tagBundle.tags.get("androidx.camera.video.VideoCapture.streamUpdate"));
        assertEquals(1, builder.repeatingConfig.captureCallbacks.size());
        // Cancelling the future must remove the callback that kind 8 added.
        future.cancel(false);
        assertTrue(builder.repeatingConfig.captureCallbacks.isEmpty());
    }

    @Test
    public void cameraInitialisationCompletesAfterTheCameraSystem() {
        // A direct executor runs initialisation inside invokeAction, so initFuture is done as soon
        // as the call returns.
        camerax.CameraSystem system = new camerax.CameraSystem(Runnable::run);
        assertEquals("CameraX initInternal", new TaskDispatcher(system, 4, RuntimeEnvironment.getApplication()).invokeAction(completer));
        assertTrue(system.initFuture.isDone());
        provider.CameraProvider provider = new provider.CameraProvider();
        provider.initFuture = immediate.ImmediateFutures.completed(null);
        FutureCompleter init = new FutureCompleter();
        // With the provider's initFuture already complete, the completer passed to kind 7 finishes
        // right away.
        assertEquals("ProcessCameraProvider-initializeCameraX", new TaskDispatcher(provider, 7, system).invokeAction(init));
        assertTrue(init.future.isDone());
    }

    @Test
    public void tasksArePostedForZoomAndScreenFlash() {
        List<Runnable> posted = new ArrayList<>();
        ZoomControl zoom = new ZoomControl(posted::add);
        zoom.active = true;
        assertEquals("setZoomRatio", new TaskDispatcher(zoom, 2, new camerax.ZoomValue(2.0F)).invokeAction(completer));
        // The ratio is set by the task posted to the executor, so the test runs that task before
        // checking.
        posted.remove(0).run();
        assertEquals(2.0F, zoom.zoomImpl.zoomRatio, 0F);
        FutureCompleter flashed = new FutureCompleter();
        AtomicReference<Object> flash = new AtomicReference<>(new cameracore.ScreenFlashHandle());
        assertEquals("OnScreenFlashStart", new TaskDispatcher(new ScreenFlashControl(), 1, flash).invokeAction(flashed));
        // Flash start completes its completer through the main looper, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flashed.future.isDone());
    }

    @Test
    public void imageProcessingCompletesWithTheProcessorsResponse() throws Exception {
        List<Runnable> posted = new ArrayList<>();
        processing.ImageProcessorWrapper processor = new processing.ImageProcessorWrapper();
        processor.executor = (Executor) posted::add;
        processor.input = new cameracore.ImageProcessor();
        Object request = new cameracore.ImageProcessingRequest();
        assertEquals("InternalImageProcessor#process " + request.hashCode(), new TaskDispatcher(processor, 6, request).invokeAction(completer));
        // Processing runs on the wrapper's executor. The future then holds what process returned,
        // here the same request object.
        posted.remove(0).run();
        assertSame(request, future.get());
    }

    @Test
    public void aProcessingExceptionReachesTheErrorConsumerAndFailsTheCompleter() {
        androidx.camera.core.ProcessingException error = new androidx.camera.core.ProcessingException();
        processing.ImageProcessorWrapper processor = new processing.ImageProcessorWrapper();
        processor.executor = (Executor) Runnable::run;
        processor.input = new cameracore.ImageProcessor() {
            @Override
            public Object process(Object request) throws androidx.camera.core.ProcessingException {
                throw error;
            }
        };
        consumers.ErrorConsumer errors = new consumers.ErrorConsumer();
        processor.errorConsumer = errors;
        // With a direct executor, the thrown ProcessingException reaches the error consumer and
        // also fails the completer, with the same exception as the cause.
        new TaskDispatcher(processor, 6, new cameracore.ImageProcessingRequest()).invokeAction(completer);
        assertSame(error, errors.lastError);
        assertSame(error, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    public void deferredCompletesTheFutureAndTheLabelIsReturned() throws Exception {
        CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
        // The label comes back at once. The future completes later, when the deferred completes,
        // with the deferred's value.
        assertEquals("label", new TaskDispatcher(new coroutines.DeferredJob(deferred), 3, "label").invokeAction(completer));
        deferred.complete("value");
        assertEquals("value", future.get());
    }
}
