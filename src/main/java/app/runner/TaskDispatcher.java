/*
 * Packs many small callbacks into one class: each instance carries a kind code and two captured
 * objects, and most interface methods switch on kind, cast first and second to the types that
 * branch expects, and run it. The branches build per-track selection info for text and video
 * renderers, react to Remote Config fetch and real-time connection results, wire CameraX
 * completers to surfaces, executors and capture callbacks, delete or count stored event records,
 * and turn player analytics events into platform playback metrics. Instances hold no mutable state
 * of their own; shared state lives in the captured objects, such as the metrics collector and its
 * session manager, which several branches read and update. A kind that a method's switch does not
 * list falls into that method's default branch, so each kind must be paired with the method meant
 * for it.
 */
package app.runner;

import android.content.Context;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback implementation; {@code kind} selects which behaviour each callback method runs.
 */
public final class TaskDispatcher
implements futures.FutureResolver, guard.GuardedWork, util.ListenerEvent, util.IterationListener,
        trackselection.TrackInfoFactory, events.EventSink, tasks.ResultContinuation, async.AsyncTransform {
    /**
     * Branch selector; each method compares it only against its own case labels, so the same
     * number means different behaviour in different methods (0 is a timeout wrapper in apply but a
     * capture-callback hookup in invokeAction).
     */
    public final int kind;
    /**
     * Captured operands whose runtime types depend on kind; each branch casts them, so a
     * mismatched pairing fails with ClassCastException when the callback runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds one info object per track of the group, in track order, with supports indexed by
     * track; kind 24 makes text-track entries carrying the captured language, and any other kind
     * makes video-track entries after first working out a viewport pixel limit.
     */
    @Override
    public collect.FixedList selectTracks(int rendererIndex, source.FormatGroup group, int[] supports) {
        switch (kind) {
            case 24: {
                // For kind 24, first holds the selection parameters and second the language string
                // handed to every text track info.
                trackselection.SelectionParameters params = (trackselection.SelectionParameters) this.first;
                String language = (String) this.second;
                // Starts with room for 4 entries and grows through expandedCapacity only when the
                // next entry does not fit; fromArray then exposes just the first count slots, so
                // an empty group yields an empty list.
                collect.FixedCollection.checkNonnegative("initialCapacity", 4);
                Object[] infos = new Object[4];
                int count = 0;
                for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                    trackselection.TextTrackInfo info = new trackselection.TextTrackInfo(rendererIndex, group, trackIndex,
                            params, supports[trackIndex], language);
                    int newCount = count + 1;
                    if (infos.length < newCount) {
                        infos = Arrays.copyOf(infos, sizing.Growth.expandedCapacity(infos.length, newCount));
                    }
                    infos[count] = info;
                    count = newCount;
                }
                return collect.FixedCollection.fromArray(count, infos);
            }
            default: {
                trackselection.SelectionParameters params = (trackselection.SelectionParameters) this.first;
                int[] adaptiveSupports = (int[]) this.second;
                // Adaptive support is looked up per renderer, unlike supports, which is per track
                // of this group.
                int adaptiveSupport = adaptiveSupports[rendererIndex];
                int viewportWidth = params.viewportWidth;
                // maxPixels ends as the smallest pixel count among tracks whose size nearly fills
                // the viewport after fitting; it stays Integer.MAX_VALUE when either viewport side
                // is unset or no track qualifies, which later marks every track as within the
                // viewport.
                int maxPixels = Integer.MAX_VALUE;
                if (viewportWidth != Integer.MAX_VALUE) {
                    int viewportHeight = params.viewportHeight;
                    if (viewportHeight != Integer.MAX_VALUE) {
                        for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                            player.MediaFormat format = group.formats[trackIndex];
                            int width = format.width;
                            // Tracks with unknown or non-positive dimensions cannot be fitted and
                            // are skipped in this pass.
                            if (width > 0) {
                                int height = format.height;
                                if (height > 0) {
                                    // Swap the viewport when the orientations differ and rotation is allowed.
                                    int maxWidth;
                                    int maxHeight;
                                    // Example: a 720x1280 track against a 1920x1080 viewport with
                                    // rotation allowed gets maxWidth 1080 and maxHeight 1920, so
                                    // it is fitted as if the viewport were turned.
                                    if (params.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                        maxHeight = viewportWidth;
                                        maxWidth = viewportHeight;
                                    } else {
                                        maxWidth = viewportWidth;
                                        maxHeight = viewportHeight;
                                    }
                                    // Cross-multiplying compares aspect ratios without division:
                                    // width*maxHeight >= height*maxWidth means the track is
                                    // relatively wider than the box, so width is the limiting
                                    // side; the other side is (a + w - 1) / w, which is ceil(a /
                                    // w) for positive values.
                                    int scaledWidth = width * maxHeight;
                                    int scaledHeight = height * maxWidth;
                                    Point point;
                                    if (scaledWidth >= scaledHeight) {
                                        point = new Point(maxWidth, (scaledHeight + width - 1) / width);
                                    } else {
                                        point = new Point((scaledWidth + height - 1) / height, maxHeight);
                                    }
                                    int formatWidth = format.width;
                                    int pixels = formatWidth * height;
                                    // A track counts only if it reaches at least 98% of the fitted
                                    // size on both sides. Example with a 1920x1080 viewport: a
                                    // 3840x2160 track fits to 1920x1080 and passes (3840 >= 1881,
                                    // 2160 >= 1058), setting maxPixels to 8294400; a 1280x720
                                    // track fits to the same point but fails 1280 >= 1881.
                                    if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                        maxPixels = pixels;
                                    }
                                }
                            }
                        }
                    }
                }
                collect.FixedCollection.checkNonnegative("initialCapacity", 4);
                Object[] infos = new Object[4];
                int count = 0;
                for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                    player.MediaFormat format = group.formats[trackIndex];
                    int width = format.width;
                    int pixelCount;
                    int height;
                    // A size of -1 on either side means unknown, and such a track gets pixel count
                    // -1.
                    if (width != -1 && (height = format.height) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // With no limit found every track counts as within the viewport; otherwise
                    // only tracks of known size at or under maxPixels do, so with the limit
                    // 8294400 from above a 1280x720 track (921600 pixels) qualifies and a
                    // 7680x4320 one does not.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
                    trackselection.VideoTrackInfo info = new trackselection.VideoTrackInfo(rendererIndex, group, trackIndex,
                            params, supports[trackIndex], adaptiveSupport, withinViewport);
                    int newCount = count + 1;
                    if (infos.length < newCount) {
                        infos = Arrays.copyOf(infos, sizing.Growth.expandedCapacity(infos.length, newCount));
                    }
                    infos[count] = info;
                    count = newCount;
                }
                return collect.FixedCollection.fromArray(count, infos);
            }
        }
    }

    /**
     * Handles one attempt at the real-time Remote Config stream: on a 200 response it resets the
     * retry budget and backoff and listens on the stream, and whatever the outcome it closes the
     * connection, clears the running flag and either reports a server error or schedules a retry.
     * The returned task is already complete with null.
     */
    private tasks.BasicTask fetchConfig() {
        remoteconfig.RealtimeConnection realtime = (remoteconfig.RealtimeConnection) this.first;
        tasks.TaskResult task = (tasks.TaskResult) this.second;
        HttpURLConnection httpConnection = null;
        Integer responseCode = null;
        try {
            // A failed connection task is rethrown as IOException so the catch below logs it and
            // the finally block sees no response code.
            if (!task.isSuccessful()) {
                Exception exception = task.getException();
                throw new IOException(exception);
            }
            // Marked running before the connection is touched; the finally block always clears it,
            // including when getResponseCode throws.
            realtime.setConnectionRunning(true);
            httpConnection = (HttpURLConnection) task.getResult();
            responseCode = httpConnection.getResponseCode();
            if (responseCode.intValue() == 200) {
                // The retry budget of 8 is reset under the connection object's monitor.
                synchronized (realtime) {
                    realtime.retriesRemaining = 8;
                }
                realtime.metadata.setRealtimeBackoff(0, remoteconfig.ConfigMetadata.NO_BACKOFF_TIME);
                // The finally block runs only after listen returns or throws, so the connection is
                // closed after the listener is done with it.
                realtime.createStreamListener(httpConnection).listen();
            }
        } catch (IOException ex) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ex);
        } finally {
            remoteconfig.RealtimeConnection.closeStream(httpConnection);
            realtime.setConnectionRunning(false);
            // No response code, because the task failed or the connection threw before the status
            // was read, counts as retryable, which also keeps the later intValue calls from seeing
            // null.
            boolean retryable = responseCode == null || remoteconfig.RealtimeConnection.isRetryable(responseCode);
            if (retryable) {
                // getClass only checks that the clock is non-null; the failure time itself comes
                // from System.currentTimeMillis.
                realtime.clock.getClass();
                realtime.recordFailedConnection(new Date(System.currentTimeMillis()));
            }
            // A server error is propagated only for a non-retryable status other than 200; every
            // other outcome, including a 200 stream whose listener has returned, goes to
            // retryWhenBackoffEnds.
            if (!retryable && responseCode.intValue() != 200) {
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                // For status 403 the generic message is replaced by the text read from the
                // connection's error stream.
                if (responseCode.intValue() == 403) {
                    message = remoteconfig.RealtimeConnection.readErrorMessage(httpConnection.getErrorStream());
                }
                FirebaseRemoteConfigServerException serverError = new FirebaseRemoteConfigServerException(responseCode, message);
                realtime.propagateError(serverError);
            } else {
                realtime.retryWhenBackoffEnds();
            }
        }
        return new tasks.BasicTask(Tasks.forResult(null));
    }

    /**
     * Argument order is first, kind, second, which differs from the field order.
     */
    public TaskDispatcher(Object first, int kind, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Forwards each message to both captured sinks, first then second; if the first throws, the
     * second never receives it.
     */
    @Override
    public void onEvent(events.EventMessage message) {
        events.EventSink firstSink = (events.EventSink) this.first;
        events.EventSink secondSink = (events.EventSink) this.second;
        firstSink.onEvent(message);
        secondSink.onEvent(message);
    }

    /**
     * Kind 27 records the outcome of a fetch task into persisted metadata and returns the same
     * task, so later continuations see the original result; kind 28 starts a fetch with the
     * captured map and a zero argument; any other kind runs the real-time connection attempt.
     */
    @Override
    public Object processFetchResult(tasks.TaskResult task) {
        switch (kind) {
            case 27: {
                remoteconfig.ConfigFetcher fetcher = (remoteconfig.ConfigFetcher) this.first;
                Date date = (Date) this.second;
                if (task.isSuccessful()) {
                    remoteconfig.ConfigMetadata metadata = fetcher.metadata;
                    // The success status -1 and the time from the captured date are written in one
                    // editor while holding the metadata lock.
                    synchronized (metadata.lock) {
                        metadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task without an exception leaves the metadata unchanged; a
                    // throttling exception is recorded apart from other failures.
                    if (exception != null) {
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            fetcher.metadata.markThrottled();
                        } else {
                            fetcher.metadata.markFailed();
                        }
                    }
                }
                return task;
            }
            case 28: {
                remoteconfig.ConfigFetcher fetcher = (remoteconfig.ConfigFetcher) this.first;
                Map map = (Map) this.second;
                return fetcher.fetch(0L, task, map);
            }
            default:
                return this.fetchConfig();
        }
    }

    /**
     * Kind 0 ignores the incoming value and waits on the captured future with a time limit; any
     * other kind checks the surface list produced for a capture session.
     */
    @Override
    public concurrent.ListenableResult apply(Object value) {
        switch (kind) {
            case 0: {
                ScreenFlashControl flashControl = (ScreenFlashControl) this.first;
                concurrent.ListenableResult future = (concurrent.ListenableResult) this.second;
                flashControl.getClass();
                // The limit converts 3 seconds to 3000 milliseconds.
                return helpers.FutureFactory.create(new async.TimeoutResolver(TimeUnit.SECONDS.toMillis(3L), future, null));
            }
            default: {
                CaptureSessionBase session = (CaptureSessionBase) this.first;
                List surfaces = (List) this.second;
                // results must line up index for index with the captured surfaces list, because
                // the position of a null result is used to pick the surface reported as closed.
                List results = (List) value;
                session.getClass();
                camerax.CameraLogger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + results);
                async.ResultFuture future;
                // An empty list fails with IllegalArgumentException; when several results are null
                // only the first is reported, since indexOf returns the lowest index.
                if (results.isEmpty()) {
                    IllegalArgumentException exception = new IllegalArgumentException("Unable to open capture session without surfaces");
                    future = new async.FailedFuture(exception);
                } else if (results.contains(null)) {
                    cameraimpl.SurfaceHandle surface = (cameraimpl.SurfaceHandle) surfaces.get(results.indexOf(null));
                    DeferrableSurface$SurfaceClosedException exception = new DeferrableSurface$SurfaceClosedException(surface, "Surface closed");
                    future = new async.FailedFuture(exception);
                } else {
                    future = immediate.ImmediateFutures.completed(results);
                }
                return future;
            }
        }
    }

    /**
     * Kind 11 deletes uploaded events from the store; any other kind records dropped-event counts
     * from the captured map.
     */
    @Override
    public Object executeTask() {
        switch (kind) {
            case 11: {
                scheduling.UploadWorker worker = (scheduling.UploadWorker) this.first;
                Iterable sentEvents = (Iterable) this.second;
                persistence.EventDatabase eventStore = (persistence.EventDatabase) worker.eventStore;
                eventStore.getClass();
                // The statement is skipped when nothing was sent, so the id list is never built
                // from an empty iterable; otherwise the SQL is assembled from what toIdList
                // returns.
                if (sentEvents.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + persistence.EventDatabase.toIdList(sentEvents);
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                scheduling.UploadWorker worker = (scheduling.UploadWorker) this.first;
                Map map = (Map) this.second;
                worker.getClass();
                // Each entry pairs a key string with an Integer count, and each is written through
                // its own runInTransaction call; every entry uses the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    droppedevents.DropReason reason = droppedevents.DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    persistence.EventDatabase metricsStore = (persistence.EventDatabase) worker.metricsStore;
                    metricsStore.getClass();
                    metricsStore.runInTransaction(new async.DroppedEventUpdate(count, key, reason));
                }
                return null;
            }
        }
    }

    /**
     * Kinds 13 to 22, except 16 and 18, only null-check the value; kind 18 stages a loaded format
     * for later reporting; any other kind fills in the size of a staged video format.
     */
    @Override
    public void handleResult(Object value) {
        switch (kind) {
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22: {
                value.getClass();
                return;
            }
            case 18: {
                analytics.EventMoment eventTime = (analytics.EventMoment) this.first;
                source.MediaLoadInfo loadInfo = (source.MediaLoadInfo) this.second;
                analytics.MetricsCollector metrics = (analytics.MetricsCollector) value;
                metrics.getClass();
                // Loads with no period id are ignored, so no session lookup or format update
                // happens for them.
                if (eventTime.periodId == null) {
                    return;
                }
                player.MediaFormat format = loadInfo.format;
                format.getClass();
                analytics.SessionManager sessionManager = metrics.sessions;
                source.PeriodId periodId = eventTime.periodId;
                periodId.getClass();
                player.MediaTimeline timeline = eventTime.timeline;
                String sessionId;
                // The session id is found or created under the session manager's monitor, keyed by
                // the window index that the period uid maps to in the event's timeline.
                synchronized (sessionManager) {
                    sessionId = sessionManager.getOrAddSession(timeline.getPeriodByUid(periodId.periodUid, sessionManager.period).windowIndex, periodId).sessionId;
                }
                FormatUpdate update = new FormatUpdate(format, loadInfo.selectionReason, sessionId);
                // Types 0 and 2 share the video slot, 1 goes to audio and 3 to text; any other
                // type leaves every slot unchanged. A newer update replaces an unreported one in
                // the same slot.
                switch (loadInfo.trackType) {
                    case 0:
                    case 2:
                        metrics.pendingVideoFormat = update;
                        break;
                    case 1:
                        metrics.pendingAudioFormat = update;
                        break;
                    case 3:
                        metrics.pendingTextFormat = update;
                        break;
                }
                return;
            }
            default: {
                videoformat.VideoSize videoSize = (videoformat.VideoSize) this.second;
                analytics.MetricsCollector metrics = (analytics.MetricsCollector) value;
                FormatUpdate pending = metrics.pendingVideoFormat;
                if (pending != null) {
                    player.MediaFormat format = (player.MediaFormat) pending.format;
                    // Fill in the size of a pending video format that has none yet.
                    if (format.height == -1) {
                        // The builder starts from the staged format, so the replacement differs
                        // only in width and height, and the original reason and session id are
                        // carried over; reportPlaybackMetrics holds a video format back until its
                        // height is known, so this patch is what lets it be reported.
                        player.FormatBuilder builder = new player.FormatBuilder(format);
                        builder.width = videoSize.width;
                        builder.height = videoSize.height;
                        player.MediaFormat sizedFormat = new player.MediaFormat(builder);
                        metrics.pendingVideoFormat = new FormatUpdate(sizedFormat, pending.reason, (String) pending.sessionId);
                    }
                }
                int width = videoSize.width;
                return;
            }
        }
    }

    /**
     * Runs once per batch of player events: it resolves the event time for each flag, updates
     * sessions, then reports DRM type, a pending error, track formats, network type and playback
     * state to the platform session, and finally ends sessions when flag 1028 is present.
     */
    @Override
    public void reportPlaybackMetrics(Object value, util.EventFlags flags) {
        analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.first;
        player.PlayerHandle playerHandle = (player.PlayerHandle) this.second;
        SparseArray eventTimes = collector.eventTimes;
        // Every flag must already have an event time in the collector, since getClass throws for a
        // missing one; for an empty batch this loop does nothing.
        SparseArray<analytics.EventMoment> eventTimesByFlag = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); ++i) {
            int flag = flags.get(i);
            analytics.EventMoment eventTime = (analytics.EventMoment) eventTimes.get(flag);
            eventTime.getClass();
            eventTimesByFlag.append(flag, eventTime);
        }
        analytics.MetricsCollector metrics = (analytics.MetricsCollector) value;
        metrics.getClass();
        // An empty batch stops here, after the null check on metrics, so nothing is reported for
        // it.
        if (flags.size() == 0) {
            return;
        }
        // Sessions are updated in flag order: flag 0 swaps in the event's timeline, flag 11
        // applies a discontinuity with the collector's stored reason, and every other flag takes
        // the generic update.
        for (int i = 0; i < flags.size(); ++i) {
            int flag = flags.get(i);
            analytics.EventMoment eventTime = eventTimesByFlag.get(flag);
            eventTime.getClass();
            if (flag == 0) {
                analytics.SessionManager sessionManager = metrics.sessions;
                synchronized (sessionManager) {
                    sessionManager.listener.getClass();
                    player.MediaTimeline previousTimeline = sessionManager.currentTimeline;
                    sessionManager.currentTimeline = eventTime.timeline;
                    Iterator iterator = sessionManager.sessionsById.values().iterator();
                    while (iterator.hasNext()) {
                        analytics.Session session = (analytics.Session) iterator.next();
                        // Sessions that still resolve in the new timeline and have not finished are kept.
                        if (session.resolveToNewTimeline(previousTimeline, sessionManager.currentTimeline) && !session.isFinishedAt(eventTime)) {
                            continue;
                        }
                        // Removal goes through the iterator so the map is not modified behind the
                        // loop; only sessions that were created get a finished callback, and the
                        // current session is cleared first when it is the one being dropped.
                        iterator.remove();
                        if (session.isCreated) {
                            if (session.sessionId.equals(sessionManager.currentSessionId)) {
                                sessionManager.clearCurrentSession(session);
                            }
                            ((analytics.MetricsCollector) sessionManager.listener).onSessionFinished(eventTime, session.sessionId);
                        }
                    }
                    // Runs after pruning, so the current session is chosen among the sessions that
                    // survived.
                    sessionManager.updateCurrentSession(eventTime);
                }
            } else if (flag == 11) {
                metrics.sessions.handleDiscontinuity(eventTime, metrics.discontinuityReason);
            } else {
                metrics.sessions.updateSessions(eventTime);
            }
        }
        // Read once so every event sent below carries the same time since startTimeMillis.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (flags.bits.get(0)) {
            analytics.EventMoment eventTime = eventTimesByFlag.get(0);
            eventTime.getClass();
            // The timeline is passed to the metrics only while a metrics builder exists.
            if (metrics.metricsBuilder != null) {
                metrics.maybeUpdateTimeline(eventTime.timeline, eventTime.periodId);
            }
        }
        if (flags.bits.get(2) && metrics.metricsBuilder != null) {
            player.PlayerImpl playerImpl = (player.PlayerImpl) playerHandle;
            playerImpl.verifyThread();
            collect.ReadOnlyListIterator iterator = playerImpl.playbackInfo.trackSelection.tracks.groups.listIterator(0);
            // Find the DRM data of the first selected track that has any.
            drm.DrmData drmData;
            search:
            while (true) {
                if (!iterator.hasNext()) {
                    drmData = null;
                    break;
                }
                player.GroupInfo groupInfo = (player.GroupInfo) iterator.next();
                // Only selected tracks are looked at; the labeled break leaves both loops at the
                // first non-null DRM data, and running out of groups leaves drmData null.
                for (int i = 0; i < groupInfo.length; ++i) {
                    if (groupInfo.trackSelected[i]) {
                        drmData = groupInfo.mediaGroup.formats[i].drmData;
                        if (drmData != null) {
                            break search;
                        }
                    }
                }
            }
            if (drmData != null) {
                PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) metrics.metricsBuilder;
                // The first scheme matching one of three UUID constants decides: WIDEVINE_UUID
                // gives 3, PLAYREADY_UUID 2, CLEARKEY_UUID 6, and no match keeps 1. Example:
                // schemes in the order unknown, PLAYREADY, WIDEVINE yield 2, because the PLAYREADY
                // match is seen first.
                int drmType = 1;
                for (int i = 0; i < drmData.schemeCount; ++i) {
                    UUID uuid = drmData.schemes[i].uuid;
                    if (uuid.equals(player.DrmSchemes.WIDEVINE_UUID)) {
                        drmType = 3;
                        break;
                    } else if (uuid.equals(player.DrmSchemes.PLAYREADY_UUID)) {
                        drmType = 2;
                        break;
                    } else if (uuid.equals(player.DrmSchemes.CLEARKEY_UUID)) {
                        drmType = 6;
                        break;
                    }
                }
                analytics.MetricsApi.setDrmType(builder, drmType);
            }
        }
        if (flags.bits.get(1011)) {
            ++metrics.eventCounter;
        }
        // A pending error becomes a code and sub-code pair, is reported once and then cleared; the
        // checks below run in a fixed order, so an error matching several branches takes the
        // first.
        PlaybackException error = metrics.pendingError;
        if (error != null) {
            // ioErrorType 4 makes content-type and parser failures report 10 instead of 11.
            boolean isManifestLoad = metrics.ioErrorType == 4;
            int errorCode = error.errorCode;
            errors.ErrorInfo errorInfo;
            // Error code 1001 bypasses cause inspection entirely and maps to (20, 0).
            if (errorCode == 1001) {
                errorInfo = new errors.ErrorInfo(20, 0);
            } else {
                boolean isRendererError;
                int formatSupport;
                if (error instanceof ExoPlaybackException) {
                    ExoPlaybackException exoError = (ExoPlaybackException) error;
                    isRendererError = exoError.type == 1;
                    formatSupport = exoError.rendererFormatSupport;
                } else {
                    formatSupport = 0;
                    isRendererError = false;
                }
                // Beyond this point the error must carry a cause; getClass throws if it has none.
                Throwable cause = error.getCause();
                cause.getClass();
                if (cause instanceof IOException) {
                    // For an invalid HTTP response the status becomes the sub-code, so a 404
                    // response gives (5, 404).
                    if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                        HttpDataSource.InvalidResponseCodeException responseError = (HttpDataSource.InvalidResponseCodeException) cause;
                        errorInfo = new errors.ErrorInfo(5, responseError.responseCode);
                    } else if (cause instanceof HttpDataSource.InvalidContentTypeException || cause instanceof ParserException) {
                        errorInfo = new errors.ErrorInfo(isManifestLoad ? 10 : 11, 0);
                    } else {
                        boolean isHttpError = cause instanceof HttpDataSource.HttpDataSourceException;
                        // For HTTP and UDP source failures the network monitor is checked first,
                        // and type 1 gives 3 whatever the cause. Otherwise the nested cause
                        // decides: unknown host 6, socket timeout 7, an HTTP failure whose type is
                        // 1 gives 4, and anything else, including every UDP failure reaching this
                        // point, gives 8.
                        if (isHttpError || cause instanceof UdpDataSource.UdpDataSourceException) {
                            if (util.NetworkTypeMonitor.getInstance(metrics.context).getNetworkType() == 1) {
                                errorInfo = new errors.ErrorInfo(3, 0);
                            } else {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    errorInfo = new errors.ErrorInfo(6, 0);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    errorInfo = new errors.ErrorInfo(7, 0);
                                } else if (!isHttpError || ((HttpDataSource.HttpDataSourceException) cause).type != 1) {
                                    errorInfo = new errors.ErrorInfo(8, 0);
                                } else {
                                    errorInfo = new errors.ErrorInfo(4, 0);
                                }
                            }
                        } else if (errorCode == 1002) {
                            // Error code 1002 is checked only after the HTTP and UDP branches, so
                            // it decides only for other I/O causes.
                            errorInfo = new errors.ErrorInfo(21, 0);
                        } else if (cause instanceof DrmSession.DrmSessionException) {
                            // DRM failures are classified by the wrapped cause, each exception
                            // type checked behind its own sdkInt guard; a state exception's
                            // diagnostic info gives the sub-code and, through errorCodeFor, the
                            // code. An unmatched cause gives 30.
                            Throwable drmCause = cause.getCause();
                            drmCause.getClass();
                            int sdkInt = util.Platform.sdkInt;
                            if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                int diagnosticCode = util.Platform.errorCodeFromDiagnostics(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                int code = analytics.MetricsCollector.errorCodeFor(diagnosticCode);
                                errorInfo = new errors.ErrorInfo(code, diagnosticCode);
                            } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                errorInfo = new errors.ErrorInfo(27, 0);
                            } else if (sdkInt >= 18 && drmCause instanceof NotProvisionedException) {
                                errorInfo = new errors.ErrorInfo(24, 0);
                            } else if (sdkInt >= 18 && drmCause instanceof DeniedByServerException) {
                                errorInfo = new errors.ErrorInfo(29, 0);
                            } else if (drmCause instanceof UnsupportedDrmException) {
                                errorInfo = new errors.ErrorInfo(23, 0);
                            } else if (drmCause instanceof DefaultDrmSessionManager.MissingSchemeDataException) {
                                errorInfo = new errors.ErrorInfo(28, 0);
                            } else {
                                errorInfo = new errors.ErrorInfo(30, 0);
                            }
                        } else if (cause instanceof FileDataSource.FileDataSourceException && cause.getCause() instanceof FileNotFoundException) {
                            // A missing file reports 32 when the root cause is an EACCES errno on
                            // SDK 21 or later, else 31; any other I/O cause gives 9.
                            Throwable fileCause = cause.getCause();
                            fileCause.getClass();
                            Throwable rootCause = fileCause.getCause();
                            if (util.Platform.sdkInt >= 21 && rootCause instanceof ErrnoException
                                    && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                errorInfo = new errors.ErrorInfo(32, 0);
                            } else {
                                errorInfo = new errors.ErrorInfo(31, 0);
                            }
                        } else {
                            errorInfo = new errors.ErrorInfo(9, 0);
                        }
                    }
                } else if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                    // Renderer errors are classified by format support before any cause type: 0 or
                    // 1 gives 35, 3 gives 15, 2 gives 23.
                    errorInfo = new errors.ErrorInfo(35, 0);
                } else if (isRendererError && formatSupport == 3) {
                    errorInfo = new errors.ErrorInfo(15, 0);
                } else if (isRendererError && formatSupport == 2) {
                    errorInfo = new errors.ErrorInfo(23, 0);
                } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Decoder failures use a code derived from their diagnostic info as the
                    // sub-code; OutOfMemoryError shares code 14 with sub-code 0.
                    int diagnosticCode = util.Platform.errorCodeFromDiagnostics(((MediaCodecRenderer.DecoderInitializationException) cause).diagnosticInfo);
                    errorInfo = new errors.ErrorInfo(13, diagnosticCode);
                } else if (cause instanceof MediaCodecDecoderException) {
                    int diagnosticCode = util.Platform.errorCodeFromDiagnostics(((MediaCodecDecoderException) cause).diagnosticInfo);
                    errorInfo = new errors.ErrorInfo(14, diagnosticCode);
                } else if (cause instanceof OutOfMemoryError) {
                    errorInfo = new errors.ErrorInfo(14, 0);
                } else if (cause instanceof AudioSink.InitializationException) {
                    // Audio sink failures pass their own track state or write error code through
                    // as the sub-code.
                    AudioSink.InitializationException initError = (AudioSink.InitializationException) cause;
                    errorInfo = new errors.ErrorInfo(17, initError.audioTrackState);
                } else if (cause instanceof AudioSink.WriteException) {
                    AudioSink.WriteException writeError = (AudioSink.WriteException) cause;
                    errorInfo = new errors.ErrorInfo(18, writeError.errorCode);
                } else if (util.Platform.sdkInt < 16 || !(cause instanceof MediaCodec.CryptoException)) {
                    // Below SDK 16, or for any cause not matched so far that is not a crypto
                    // exception, the result is (22, 0); otherwise the crypto error code is both
                    // the sub-code and the input to errorCodeFor.
                    errorInfo = new errors.ErrorInfo(22, 0);
                } else {
                    int cryptoCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int code = analytics.MetricsCollector.errorCodeFor(cryptoCode);
                    errorInfo = new errors.ErrorInfo(code, cryptoCode);
                }
            }
            // The event time is measured from startTimeMillis; pendingReport is set and
            // pendingError cleared so the same error is not reported again in a later batch.
            analytics.MetricsApiCheck.verify();
            PlaybackErrorEvent event = new PlaybackErrorEvent.Builder().setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMillis).setErrorCode(errorInfo.code)
                    .setSubErrorCode(errorInfo.subCode).setException(error).build();
            metrics.playbackSession.reportPlaybackErrorEvent(event);
            metrics.pendingReport = true;
            metrics.pendingError = null;
        }
        // When the selection holds at least one track of type 2, 1 or 3, each missing one of these
        // types is reported with a null format; with none of the three present nothing is
        // reported.
        if (flags.bits.get(2)) {
            player.PlayerImpl playerImpl = (player.PlayerImpl) playerHandle;
            playerImpl.verifyThread();
            player.TrackSet tracks = playerImpl.playbackInfo.trackSelection.tracks;
            boolean hasVideo = tracks.containsType(2);
            boolean hasAudio = tracks.containsType(1);
            boolean hasText = tracks.containsType(3);
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo) {
                    metrics.reportVideoFormat(elapsedRealtime, null, 0);
                }
                if (!hasAudio) {
                    metrics.reportAudioFormat(elapsedRealtime, null, 0);
                }
                if (!hasText) {
                    metrics.reportTextFormat(elapsedRealtime, null, 0);
                }
            }
        }
        // A staged video format waits until its height is known; audio and text formats go out as
        // soon as canReport allows. Each slot is cleared only after it is reported.
        if (metrics.canReport(metrics.pendingVideoFormat)) {
            FormatUpdate update = metrics.pendingVideoFormat;
            player.MediaFormat format = (player.MediaFormat) update.format;
            if (format.height != -1) {
                metrics.reportVideoFormat(elapsedRealtime, format, update.reason);
                metrics.pendingVideoFormat = null;
            }
        }
        if (metrics.canReport(metrics.pendingAudioFormat)) {
            FormatUpdate update = metrics.pendingAudioFormat;
            metrics.reportAudioFormat(elapsedRealtime, (player.MediaFormat) update.format, update.reason);
            metrics.pendingAudioFormat = null;
        }
        if (metrics.canReport(metrics.pendingTextFormat)) {
            FormatUpdate update = metrics.pendingTextFormat;
            metrics.reportTextFormat(elapsedRealtime, (player.MediaFormat) update.format, update.reason);
            metrics.pendingTextFormat = null;
        }
        // Maps the monitor's network type onto the metrics value; 6, 8 and any unlisted type map
        // to 1. Example: monitor type 7 gives 3.
        int networkType;
        switch (util.NetworkTypeMonitor.getInstance(metrics.context).getNetworkType()) {
            case 0:
                networkType = 0;
                break;
            case 1:
                networkType = 9;
                break;
            case 2:
                networkType = 2;
                break;
            case 3:
                networkType = 4;
                break;
            case 4:
                networkType = 5;
                break;
            case 5:
                networkType = 6;
                break;
            case 7:
                networkType = 3;
                break;
            case 9:
                networkType = 8;
                break;
            case 10:
                networkType = 7;
                break;
            default:
                networkType = 1;
                break;
        }
        // A network event is sent only when the mapped type changes, so later batches on the same
        // network send nothing.
        if (networkType != metrics.networkType) {
            metrics.networkType = networkType;
            analytics.MetricsApi.prepareNetworkEvent();
            NetworkEvent event = new NetworkEvent.Builder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMillis).build();
            metrics.playbackSession.reportNetworkEvent(event);
        }
        player.PlayerImpl activePlayer = (player.PlayerImpl) playerHandle;
        // The seeking flag survives only while the player is in state 2; any other state clears it
        // before the state below is derived.
        if (activePlayer.getPlaybackState() != 2) {
            metrics.isSeeking = false;
        }
        activePlayer.verifyThread();
        // The error flag is cleared as soon as the player has no error but is set only when flag
        // 10 arrives with an error; otherwise the previous value stands.
        if (activePlayer.playbackInfo.playbackError == null) {
            metrics.hasPlayerError = false;
        } else if (flags.bits.get(10)) {
            metrics.hasPlayerError = true;
        }
        // State is picked by priority: seeking gives 5, error 13, player state 4 gives 11, states
        // 2 and 3 depend on playWhenReady and suppression, state 1 after any earlier state gives
        // 12, and anything else keeps the previous state. Example: player state 3 with
        // playWhenReady true and no suppression gives 3; with playWhenReady false it gives 4.
        int playerState = activePlayer.getPlaybackState();
        int state;
        if (metrics.isSeeking) {
            state = 5;
        } else if (metrics.hasPlayerError) {
            state = 13;
        } else if (playerState == 4) {
            state = 11;
        } else if (playerState == 2) {
            int currentState = metrics.playbackState;
            // In player state 2 the value stays 2 while the previous state is 0 or 2; once another
            // state has been recorded it becomes 7, 10 or 6.
            if (currentState == 0 || currentState == 2) {
                state = 2;
            } else if (!activePlayer.getPlayWhenReady()) {
                state = 7;
            } else {
                activePlayer.verifyThread();
                if (activePlayer.playbackInfo.suppressionReason != 0) {
                    state = 10;
                } else {
                    state = 6;
                }
            }
        } else if (playerState == 3) {
            if (!activePlayer.getPlayWhenReady()) {
                state = 4;
            } else {
                activePlayer.verifyThread();
                if (activePlayer.playbackInfo.suppressionReason != 0) {
                    state = 9;
                } else {
                    state = 3;
                }
            }
        } else if (playerState == 1 && metrics.playbackState != 0) {
            state = 12;
        } else {
            state = metrics.playbackState;
        }
        // A state event is sent only when the derived state changes, and pendingReport is set
        // along with it.
        if (metrics.playbackState != state) {
            metrics.playbackState = state;
            metrics.pendingReport = true;
            analytics.MetricsApiCheck.verify();
            PlaybackStateEvent event = analytics.MetricsApi.newStateEventBuilder().setState(metrics.playbackState)
                    .setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMillis).build();
            metrics.playbackSession.reportPlaybackStateEvent(event);
        }
        // Ending every session comes last, so the reports above still use the sessions as they
        // stood during this batch.
        if (flags.bits.get(1028)) {
            analytics.SessionManager sessionManager = metrics.sessions;
            analytics.EventMoment eventTime = eventTimesByFlag.get(1028);
            eventTime.getClass();
            sessionManager.finishAllSessions(eventTime);
        }
    }

    /**
     * Each branch hooks the completer to some asynchronous camera or coroutine work and returns a
     * label; the completer is completed later through the callback or runnable created here. Most
     * labels are fixed strings or include a hash code, while the default branch returns second as
     * the label.
     */
    @Override
    public Object invokeAction(final futures.FutureCompleter completer) {
        switch (kind) {
            case 9: {
                view.TextureSurfaceProvider surfaceProvider = (view.TextureSurfaceProvider) this.first;
                Surface surface = (Surface) this.second;
                surfaceProvider.getClass();
                camerax.CameraLogger.debug("TextureViewImpl", "Surface set on Preview.");
                // The surface is handed over on the direct executor, and the callback built with
                // the completer receives the request's result.
                surfaceProvider.surfaceRequest.provideSurface(surface, executors.CameraExecutors.directExecutor(), new view.SurfaceResultCallback(1, completer));
                return "provideSurface[request=" + surfaceProvider.surfaceRequest + " surface=" + surface + "]";
            }
            case 8: {
                recording.VideoCaptureUseCase videoCapture = (recording.VideoCaptureUseCase) this.first;
                cameraimpl.SessionConfigBuilder configBuilder = (cameraimpl.SessionConfigBuilder) this.second;
                videoCapture.getClass();
                // The completer's hash code both tags the session config under the streamUpdate
                // key and appears in hex in the returned label, so the two can be matched.
                Integer hash = completer.hashCode();
                configBuilder.sessionConfig.tagBundle.tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                // The one flag is shared by the capture callback and the cancellation listener;
                // the listener also receives the config builder and the callback.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                recording.StreamUpdateCallback callback = new recording.StreamUpdateCallback(cancelled, completer, configBuilder);
                completer.addCancellationListener(new TaskRunnable(cancelled, configBuilder, callback, 9), executors.CameraExecutors.directExecutor());
                configBuilder.sessionConfig.addCaptureCallback(callback);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                        Integer.valueOf(completer.hashCode()));
            }
            case 7: {
                provider.CameraProvider cameraProvider = (provider.CameraProvider) this.first;
                camerax.CameraSystem cameraSystem = (camerax.CameraSystem) this.second;
                // The chain is built from initFuture and its listener attached while holding the
                // provider's lock, so this wiring does not interleave with other code that takes
                // the same lock.
                synchronized (cameraProvider.lock) {
                    async.FutureChain chain = async.FutureChain.from(cameraProvider.initFuture)
                            .transformAsync(new player.IndexedFunction(2, cameraSystem), executors.CameraExecutors.directExecutor());
                    InitCallback callback = new InitCallback(cameraProvider, completer, cameraSystem, 3);
                    executorimpl.DirectExecutor directExecutor = executors.CameraExecutors.directExecutor();
                    chain.addListener(new async.CallbackListener(chain, callback), directExecutor);
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            case 6: {
                processing.ImageProcessorWrapper processor = (processing.ImageProcessorWrapper) this.first;
                // Processing is queued on the processor's own executor, and the runnable receives
                // the request and the completer.
                final cameracore.ImageProcessingRequest request = (cameracore.ImageProcessingRequest) this.second;
                ((Executor) processor.executor).execute(new TaskRunnable(processor, request, completer, 7));
                return "InternalImageProcessor#process " + request.hashCode();
            }
            case 5: {
                camerax.SurfaceRequestHandle surfaceRequest = (camerax.SurfaceRequestHandle) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                surfaceRequest.getClass();
                // The completer is only stored here; whoever later reads the reference can
                // complete the future.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            }
            case 4: {
                camerax.CameraSystem cameraSystem = (camerax.CameraSystem) this.first;
                Context context = (Context) this.second;
                Executor executor = cameraSystem.executor;
                // The start time is read before the runnable is queued, so any wait on the
                // executor is included in the time the runnable receives.
                long startTime = SystemClock.elapsedRealtime();
                executor.execute(new init.InitRunnable(cameraSystem, context, executor, completer, startTime, 1));
                return "CameraX initInternal";
            }
            case 2: {
                ZoomControl zoomControl = (ZoomControl) this.first;
                camerax.ZoomValue zoomValue = (camerax.ZoomValue) this.second;
                zoomControl.getClass();
                // The zoom change is only queued on the zoom control's executor; the runnable
                // receives the completer and the zoom value.
                TaskRunnable zoomTask = new TaskRunnable(zoomControl, completer, zoomValue, 2);
                zoomControl.executor.execute(zoomTask);
                return "setZoomRatio";
            }
            case 1: {
                ScreenFlashControl flashControl = (ScreenFlashControl) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                flashControl.getClass();
                // The flash start runnable is posted to the main thread with the captured
                // reference and the completer.
                executors.CameraExecutors.mainThread().execute(new TaskRunnable(flashControl, atomicReference, completer, 1));
                return "OnScreenFlashStart";
            }
            case 0: {
                capture.StillCaptureControl captureControl = (capture.StillCaptureControl) this.first;
                cameraimpl.CaptureConfigBuilder configBuilder = (cameraimpl.CaptureConfigBuilder) this.second;
                captureControl.getClass();
                // The adapter added to the capture config receives the completer; no capture is
                // started in this branch.
                configBuilder.addCallback(new CaptureCallbackAdapter(captureControl, completer));
                return "submitStillCapture";
            }
            default: {
                coroutines.DeferredJob deferred = (coroutines.DeferredJob) this.first;
                // Throws if the deferred job is null; the callback registered with
                // invokeOnCompletion receives both the completer and the job.
                checks.ParameterChecks.requireNonNull("$this_asListenableFuture", deferred);
                bridge.CompletionCallback callback = new bridge.CompletionCallback(completer, 0, deferred);
                ((coroutines.JobBase) deferred).invokeOnCompletion(callback);
                return this.second;
            }
        }
    }

}
