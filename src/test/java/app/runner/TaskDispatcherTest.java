package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.EventMoment;
import analytics.MetricsCollector;
import async.ResultFuture;
import futures.FutureCompleter;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import player.FormatBuilder;
import player.MediaFormat;
import source.FormatGroup;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rc", 0);

    private static MediaFormat format(int width, int height, drm.DrmData drm) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.drmData = drm;
        return new MediaFormat(builder);
    }

    private static Object get(concurrent.ListenableResult future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void textTrackInfosComeOnePerTrackInOrder() {
        FormatGroup group = new FormatGroup(new MediaFormat[6]);
        collect.FixedList infos = new TaskDispatcher(new trackselection.SelectionParameters(), 24, "de").selectTracks(1, group, new int[] {0, 1, 2, 3, 4, 5});
        assertEquals(6, infos.size());
        trackselection.TextTrackInfo last = (trackselection.TextTrackInfo) infos.get(5);
        assertEquals(5, last.trackIndex);
        assertEquals(5, last.support);
        assertEquals("de", last.language);
    }

    @Test
    public void videoTrackInfosAreLimitedToTheSmallestFormatThatFillsTheViewport() {
        trackselection.SelectionParameters params = new trackselection.SelectionParameters();
        params.viewportWidth = 1000;
        params.viewportHeight = 1000;
        FormatGroup group = new FormatGroup(format(1280, 720, null), format(640, 360, null), format(1920, 1080, null), format(-1, -1, null));
        collect.FixedList infos = new TaskDispatcher(params, 0, new int[] {0, 7}).selectTracks(1, group, new int[4]);
        boolean[] within = new boolean[4];
        for (int i = 0; i < 4; i++) {
            within[i] = ((trackselection.VideoTrackInfo) infos.get(i)).withinViewport;
        }
        assertArrayEquals(new boolean[] {true, true, false, false}, within);
        assertEquals(7, ((trackselection.VideoTrackInfo) infos.get(0)).adaptiveSupport);
        // Portrait formats in a landscape 1920x1080 viewport: only a turned viewport needs the 1080x1920 one.
        params.viewportWidth = 1920;
        params.viewportHeight = 1080;
        group = new FormatGroup(format(720, 1280, null), format(1080, 1920, null));
        infos = new TaskDispatcher(params, 0, new int[] {0, 0}).selectTracks(0, group, new int[2]);
        assertTrue(((trackselection.VideoTrackInfo) infos.get(1)).withinViewport);
        params.viewportOrientationMayChange = false;
        infos = new TaskDispatcher(params, 0, new int[] {0, 0}).selectTracks(0, group, new int[2]);
        assertFalse(((trackselection.VideoTrackInfo) infos.get(1)).withinViewport);
    }

    @Test
    public void fetchOutcomeIsWrittenToTheMetadata() {
        remoteconfig.ConfigFetcher fetcher = new remoteconfig.ConfigFetcher(new remoteconfig.ConfigMetadata(prefs));
        tasks.TaskResult ok = new tasks.TaskResult(Tasks.forResult("x"));
        assertSame(ok, new TaskDispatcher(fetcher, 27, new java.util.Date(1234L)).processFetchResult(ok));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234L, prefs.getLong("last_fetch_time_in_millis", 0));
        new TaskDispatcher(fetcher, 27, null).processFetchResult(new tasks.TaskResult(Tasks.forException(new FirebaseRemoteConfigFetchThrottledException("t"))));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        new TaskDispatcher(fetcher, 27, null).processFetchResult(new tasks.TaskResult(Tasks.forException(new IOException())));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
        Map<String, String> headers = Collections.singletonMap("h", "v");
        assertSame(ok, new TaskDispatcher(fetcher, 28, headers).processFetchResult(ok));
        assertSame(headers, fetcher.requestedHeaders);
    }

    private static HttpURLConnection connection(int code, String body) throws Exception {
        return new HttpURLConnection(new URL("https://example.com")) {
            @Override
            public int getResponseCode() {
                return code;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(body.getBytes());
            }

            @Override
            public InputStream getErrorStream() {
                return getInputStream();
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
    }

    private remoteconfig.RealtimeConnection realtime(Object task) {
        remoteconfig.RealtimeConnection realtime = new remoteconfig.RealtimeConnection(new remoteconfig.ConfigMetadata(prefs), 3);
        new TaskDispatcher(realtime, 0, new tasks.TaskResult(task instanceof Exception ? Tasks.forException((Exception) task) : Tasks.forResult(task)))
                .processFetchResult(null);
        assertFalse(realtime.connectionRunning);
        return realtime;
    }

    @Test
    public void realtimeConnectionListensOnOkRetriesRetryableCodesAndPropagatesOthers() throws Exception {
        remoteconfig.RealtimeConnection ok = realtime(connection(200, "update"));
        assertEquals(Arrays.asList("update"), ok.received);
        assertEquals(7, ok.retriesRemaining);
        assertEquals(0, ok.failedConnections);
        assertEquals(-1L, prefs.getLong("realtime_backoff_end_time_in_millis", 0));
        remoteconfig.RealtimeConnection busy = realtime(connection(503, ""));
        assertEquals(1, busy.failedConnections);
        assertEquals(1, busy.scheduledRetries);
        assertEquals(1, realtime(new IOException("offline")).failedConnections);
        remoteconfig.RealtimeConnection forbidden = realtime(connection(403, "no access"));
        assertEquals(0, forbidden.scheduledRetries);
        FirebaseRemoteConfigServerException error = (FirebaseRemoteConfigServerException) forbidden.propagatedErrors.get(0);
        assertEquals(403, error.httpStatusCode);
        assertEquals("no access", error.getMessage());
    }

    @Test
    public void eventsGoToBothSinksInOrder() {
        List<String> order = new ArrayList<>();
        events.EventMessage message = new events.EventMessage();
        new TaskDispatcher((events.EventSink) m -> order.add("first"), 0, (events.EventSink) m -> order.add("second")).onEvent(message);
        assertEquals(Arrays.asList("first", "second"), order);
    }

    @Test
    public void screenFlashFutureIsBoundedByThreeSeconds() throws Exception {
        ResultFuture pending = new ResultFuture();
        concurrent.ListenableResult bounded = new TaskDispatcher(new ScreenFlashControl(), 0, pending).apply(null);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(bounded.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(bounded.get());
        assertEquals("done", new TaskDispatcher(new ScreenFlashControl(), 0, immediate.ImmediateFutures.completed("done")).apply(null).get());
    }

    @Test
    public void openSessionNeedsEverySurface() throws Exception {
        cameraimpl.SurfaceHandle first = new cameraimpl.SurfaceHandle();
        cameraimpl.SurfaceHandle second = new cameraimpl.SurfaceHandle();
        TaskDispatcher open = new TaskDispatcher(new CaptureSessionBase(), 1, Arrays.asList(first, second));
        assertTrue(get(open.apply(Collections.emptyList())) instanceof IllegalArgumentException);
        Object closed = get(open.apply(Arrays.asList("s1", null)));
        assertSame(second, ((androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException) closed).surface);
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
        new TaskDispatcher(worker, 11, Collections.emptyList()).executeTask();
        assertEquals(3, android.database.DatabaseUtils.queryNumEntries(db, "events"));
        new TaskDispatcher(worker, 11, Arrays.asList(new persistence.EventDatabase.StoredEvent(1), new persistence.EventDatabase.StoredEvent(3))).executeTask();
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "events"));
        new TaskDispatcher(worker, 12, Collections.singletonMap("src", 2)).executeTask();
        new TaskDispatcher(worker, 12, Collections.singletonMap("src", 3)).executeTask();
        assertEquals(5, android.database.DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 5", null));
    }

    private final MetricsCollector metrics = new MetricsCollector(RuntimeEnvironment.getApplication(), 0L);
    private final player.MediaTimeline timeline = new player.MediaTimeline();
    private final EventMoment now = new EventMoment(timeline, 0, new source.PeriodId("a"));

    @Test
    public void loadedFormatsWaitAsPendingFormatsOfTheirSession() {
        timeline.windowIndexByPeriodUid.put("a", 0);
        source.MediaLoadInfo load = new source.MediaLoadInfo();
        load.format = format(-1, -1, null);
        load.selectionReason = 3;
        for (int type : new int[] {2, 1, 3}) {
            load.trackType = type;
            new TaskDispatcher(now, 18, load).handleResult(metrics);
        }
        assertEquals("session0", metrics.pendingVideoFormat.sessionId);
        assertSame(load.format, metrics.pendingAudioFormat.format);
        assertEquals(3, metrics.pendingTextFormat.reason);
        new TaskDispatcher(null, 0, new videoformat.VideoSize(640, 480)).handleResult(metrics);
        assertEquals(480, metrics.pendingVideoFormat.format.height);
        assertEquals("session0", metrics.pendingVideoFormat.sessionId);
        assertThrows(NullPointerException.class, () -> new TaskDispatcher(null, 13, null).handleResult(null));
    }

    private final analytics.AnalyticsCollector collector = new analytics.AnalyticsCollector();
    private final player.PlayerImpl player = new player.PlayerImpl();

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
        analytics.SessionManager sessions = metrics.sessions;
        analytics.Session gone = sessions.getOrAddSession(0, new source.PeriodId("gone"));
        gone.isCreated = true;
        sessions.currentSessionId = gone.sessionId;
        analytics.Session kept = sessions.getOrAddSession(1, new source.PeriodId("a"));
        timeline.windowIndexByPeriodUid.put("a", 0);
        report(0);
        assertEquals(Arrays.asList(gone.sessionId), metrics.finishedSessions);
        assertTrue(sessions.sessionsById.containsValue(kept));
        assertFalse(sessions.sessionsById.containsValue(gone));
        report(1028);
        assertEquals(2, metrics.finishedSessions.size());
        assertTrue(sessions.sessionsById.isEmpty());
    }

    @Test
    public void trackChangeReportsDrmTypeAndAbsentTrackTypes() {
        PlaybackMetrics.Builder builder = new PlaybackMetrics.Builder();
        metrics.metricsBuilder = builder;
        drm.DrmData drm = new drm.DrmData(C.PLAYREADY_UUID, C.WIDEVINE_UUID);
        FormatGroup group = new FormatGroup(format(1, 1, null), format(1, 1, drm));
        player.playbackInfo.trackSelection.tracks = new player.TrackSet(new player.GroupInfo(2, group, new boolean[] {true, true}));
        report(2);
        assertEquals(PlaybackMetrics.DRM_TYPE_PLAY_READY, builder.build().getDrmType());
        assertEquals(Arrays.asList(Arrays.asList("audio", null, 0), Arrays.asList("text", null, 0)), metrics.reportedFormats);
    }

    @Test
    public void pendingFormatsAreReportedForTheCurrentSession() {
        String session = metrics.sessions.getOrAddSession(0, null).sessionId;
        MediaFormat unsized = format(-1, -1, null);
        MediaFormat audio = format(0, 0, null);
        metrics.pendingVideoFormat = new FormatUpdate(unsized, 1, session);
        metrics.pendingAudioFormat = new FormatUpdate(audio, 2, session);
        report(1);
        assertEquals(Arrays.asList(Arrays.asList("audio", audio, 2)), metrics.reportedFormats);
        assertNotNull(metrics.pendingVideoFormat);
        assertNull(metrics.pendingAudioFormat);
    }

    private int[] errorCodes(PlaybackException error, int ioErrorType) {
        metrics.pendingError = error;
        metrics.ioErrorType = ioErrorType;
        PlaybackErrorEvent event = (PlaybackErrorEvent) report(1).get(0);
        assertNull(metrics.pendingError);
        assertTrue(metrics.pendingReport);
        return new int[] {event.getErrorCode(), event.getSubErrorCode()};
    }

    private int errorCode(Throwable cause, int errorCode) {
        return errorCodes(new PlaybackException("error", cause, errorCode), 0)[0];
    }

    @Test
    public void playerErrorsAreMappedByTheirCause() {
        DataSpec spec = new DataSpec(Uri.parse("https://example.com"));
        assertArrayEquals(new int[] {5, 404}, errorCodes(ExoPlaybackException.createForSource(
                new HttpDataSource.InvalidResponseCodeException(404, "", null, Collections.emptyMap(), spec, new byte[0]), 2004), 0));
        assertEquals(10, errorCodes(new PlaybackException("", ParserException.createForMalformedManifest("", null), 3002), 4)[0]);
        assertEquals(11, errorCode(ParserException.createForMalformedContainer("", null), 3001));
        assertEquals(6, errorCode(new HttpDataSource.HttpDataSourceException(new UnknownHostException(), spec, 2001, 1), 2001));
        assertEquals(4, errorCode(new HttpDataSource.HttpDataSourceException(new IOException(), spec, 2001, 1), 2001));
        assertEquals(8, errorCode(new HttpDataSource.HttpDataSourceException(new IOException(), spec, 2001, 2), 2001));
        assertEquals(21, errorCode(new IOException(), 1002));
        assertEquals(23, errorCode(new DrmSession.DrmSessionException(new UnsupportedDrmException(1), 6001), 6001));
        assertEquals(30, errorCode(new DrmSession.DrmSessionException(new IllegalStateException(), 6000), 6000));
        assertEquals(31, errorCode(new FileDataSource.FileDataSourceException(new FileNotFoundException(), 2005), 2005));
        assertEquals(9, errorCode(new IOException(), 2000));
        assertEquals(20, errorCode(null, 1001));
        assertEquals(15, errorCodes(ExoPlaybackException.createForRenderer(new IllegalStateException(), "r", 0, new com.google.android.exoplayer2.Format.Builder().build(),
                C.FORMAT_EXCEEDS_CAPABILITIES, false, 4003), 0)[0]);
        assertEquals(35, errorCodes(ExoPlaybackException.createForRenderer(new IllegalStateException(), "r", 0, new com.google.android.exoplayer2.Format.Builder().build(),
                C.FORMAT_UNSUPPORTED_TYPE, false, 4003), 0)[0]);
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
        assertEquals(3, metrics.playbackState);
        assertEquals(3, ((PlaybackStateEvent) sent.get(sent.size() - 1)).getState());
        assertTrue(report(1).isEmpty());
        player.playbackState = 2;
        player.playbackInfo.suppressionReason = 1;
        report(1);
        assertEquals(10, metrics.playbackState);
        player.playbackInfo.playbackError = new Object();
        report(10);
        assertEquals(13, metrics.playbackState);
        player.playbackInfo.playbackError = null;
        player.playbackState = 1;
        report(1);
        assertEquals(12, metrics.playbackState);
    }

    private final ResultFuture future = new ResultFuture();
    private final FutureCompleter completer = new FutureCompleter(future);

    @Test
    public void cameraActionsPostRegisterOrStoreTheirCompleter() throws Exception {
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
        cameraimpl.CaptureConfigBuilder still = new cameraimpl.CaptureConfigBuilder();
        assertEquals("submitStillCapture", new TaskDispatcher(new capture.StillCaptureControl(), 0, still).invokeAction(completer));
        ((cameraimpl.CameraCaptureCallback) still.callbacks.get(0)).onCaptureCompleted();
        assertTrue(future.isDone());
    }

    @Test
    public void videoStreamUpdateCallbackIsRemovedWhenCancelled() {
        cameraimpl.SessionConfigBuilder builder = new cameraimpl.SessionConfigBuilder();
        Object label = new TaskDispatcher(new recording.VideoCaptureUseCase(), 8, builder).invokeAction(completer);
        assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", completer.hashCode()), label);
        assertEquals(completer.hashCode(), builder.sessionConfig.tagBundle.tags.get("androidx.camera.video.VideoCapture.streamUpdate"));
        assertEquals(1, builder.repeatingConfig.captureCallbacks.size());
        future.cancel(false);
        assertTrue(builder.repeatingConfig.captureCallbacks.isEmpty());
    }

    @Test
    public void cameraInitialisationCompletesAfterTheCameraSystem() throws Exception {
        camerax.CameraSystem system = new camerax.CameraSystem(Runnable::run);
        assertEquals("CameraX initInternal", new TaskDispatcher(system, 4, RuntimeEnvironment.getApplication()).invokeAction(completer));
        assertTrue(system.initFuture.isDone());
        provider.CameraProvider provider = new provider.CameraProvider();
        provider.initFuture = immediate.ImmediateFutures.completed(null);
        ResultFuture init = new ResultFuture();
        assertEquals("ProcessCameraProvider-initializeCameraX", new TaskDispatcher(provider, 7, system).invokeAction(new FutureCompleter(init)));
        assertTrue(init.isDone());
    }

    @Test
    public void executorTasksArePostedForZoomProcessingAndScreenFlash() throws Exception {
        List<Runnable> posted = new ArrayList<>();
        ZoomControl zoom = new ZoomControl(posted::add);
        zoom.active = true;
        assertEquals("setZoomRatio", new TaskDispatcher(zoom, 2, new camerax.ZoomValue(2.0F)).invokeAction(completer));
        posted.remove(0).run();
        assertEquals(2.0F, zoom.zoomImpl.zoomRatio, 0F);
        processing.ImageProcessorWrapper processor = new processing.ImageProcessorWrapper();
        processor.executor = (java.util.concurrent.Executor) posted::add;
        eq0 request = new eq0();
        assertEquals("InternalImageProcessor#process " + request.hashCode(), new TaskDispatcher(processor, 6, request).invokeAction(completer));
        assertThrows(NullPointerException.class, posted.remove(0)::run);
        AtomicReference<Object> flash = new AtomicReference<>(new cameracore.ScreenFlashHandle());
        ResultFuture flashed = new ResultFuture();
        assertEquals("OnScreenFlashStart", new TaskDispatcher(new ScreenFlashControl(), 1, flash).invokeAction(new FutureCompleter(flashed)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flashed.isDone());
    }

    @Test
    public void deferredCompletesTheFutureAndTheLabelIsReturned() throws Exception {
        CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
        assertEquals("label", new TaskDispatcher(new coroutines.DeferredJob(deferred), 3, "label").invokeAction(completer));
        deferred.complete("value");
        assertEquals("value", future.get());
    }
}
