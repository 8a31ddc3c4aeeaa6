/*
 * Reads size, rotation, bit rate and duration from the source with MediaMetadataRetriever and
 * sizes an MP4 MediaMuxer from them. When the source has audio, it also adds an AAC audio track
 * whose csd-0 is built by hand. A decode thread feeds an encode thread from one MediaExtractor
 * seeked to the start, while an audio thread works against the same muxer; a shared CountDownLatch
 * and video_started flag tie the threads together. The coroutine waits for the threads, releases
 * the muxer and extractor, and then rethrows a stored thread exception, checked in encode, decode,
 * audio order.
 */
package app.callbacks;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import videoprocessor.AudioProcessThread;
import videoprocessor.AudioUtil;
import videoprocessor.MediaSource;
import videoprocessor.VideoDecodeThread;
import videoprocessor.VideoEncodeThread;
import videoprocessor.VideoProgressAverager;
import videoprocessor.VideoProgressListener;
import videoprocessor.VideoUtil;

/**
 * Re-encodes the editor's video into file, trimmed to startMs..endMs when they are set. Video and
 * audio run on separate threads. create builds a fresh instance for each launch, and invoke runs it
 * through invokeSuspend.
 */
public final class VideoMuxCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;
    public final File file;
    public final int startMs;
    /**
     * endMs may be null. The progress bound then falls back to the source duration, and the kept
     * audio duration to the source's durationUs.
     */
    public final Integer endMs;

    public VideoMuxCoroutine(EditorActivity activity, File file, int startMs, Integer endMs, Continuation completion) {
        // Arity 2 matches Function2: a coroutine scope and the completion continuation.
        super(2, completion);
        this.activity = activity;
        this.file = file;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored. The new instance copies the four captured values and takes completion,
        // so each launch runs with its own continuation.
        return new VideoMuxCoroutine(this.activity, this.file,
        this.startMs, this.endMs, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unit is passed as the first resume result, which throwOnFailure below accepts.
        return ((VideoMuxCoroutine) this.create(scope,
        (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            EditorActivity thisActivity = this.activity;
            // A failure result, such as a resume with an exception, is thrown here before any file
            // or codec is opened.
            ResultKt.throwOnFailure(result);

            Context context = thisActivity.getApplicationContext();
            VideoProgressListener progressListener = progress -> { };

            Uri videoUri = thisActivity.videoUri;
            // An unset videoUri throws UninitializedPropertyAccessException before the output file
            // is touched.
            if (videoUri == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoUri");
                throw null;
            }

            MediaSource _dataSource = new MediaSource(context, videoUri);

            String outputPath = this.file.getAbsolutePath();
            Integer endMs = this.endMs;

            Boolean audioFlag = true;
            
            Integer startMs = this.startMs;

            int outWidth;
            int outHeight;
            Integer bitrate;

            if (audioFlag != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // inputPath takes precedence over the uri when both are set.
                String fileDescriptor = _dataSource.inputPath;
                if (fileDescriptor != null) {
                    retriever.setDataSource(fileDescriptor);
                } else {
                    // try with content uri
                    Context sourceContext = _dataSource.context;
                    Uri uri = _dataSource.uri;
                    retriever.setDataSource(sourceContext, uri);
                }

                int videoWidth, videoHeight, rotation, videoBitrate, durationMs;
                // The retriever is released even when a missing key makes parseInt throw.
                try {
                    // extractMetadata returns null for a missing key, and parseInt(null) throws
                    // NumberFormatException, so a source lacking any of these five keys aborts the
                    // run.
                    videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); // width in px
                    videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)); // height in px
                    rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)); // rotation in degrees
                    videoBitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)); // bit rate in bps
                    durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // duration in ms
                } finally {
                    retriever.release();
                }
                // The file's bit rate becomes the target video bit rate; a 12,000,000 bps source
                // is re-encoded at 12,000,000 bps.
                bitrate = videoBitrate;

                // Determine output resolution (w, h)
                outWidth = videoWidth;
                // An odd size grows by one so that both output dimensions are even; for example,
                // 1081 becomes 1082.
                if ((outWidth & 1) != 0) {
                    ++outWidth;
                }

                outHeight = videoHeight;
                if ((outHeight & 1) != 0) {
                    ++outHeight;
                }

                // For 90 or 270 degrees the even width and height swap, so 1920x1080 stored with
                // rotation 90 gives outWidth 1080 and outHeight 1920.
                if (rotation == 90 || rotation == 270) {
                    int tmp = outHeight;
                    outHeight = outWidth;
                    outWidth = tmp;
                }

                MediaExtractor _extractor = new MediaExtractor();
                // The extractor reads the same source as the retriever, through MediaSource.
                _dataSource.setDataSource(_extractor);

                // false selects the video track, true the audio track
                int videoTrackIndex = VideoUtil.findTrack(_extractor, false);
                // Only a non-negative index counts as an audio track. Otherwise no audio track is
                // added to the muxer and audioTrack stays 0.
                int audioTrackIndex = VideoUtil.findTrack(_extractor, true);

                // MediaMuxer accepts tracks only before start, so the audio track is added here,
                // before any worker thread runs.
                MediaMuxer mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int audioTrack = 0;
                if (audioTrackIndex >= 0) {
                    MediaFormat originalAudioFormat = _extractor.getTrackFormat(audioTrackIndex);

                    // A source format without a bitrate key gets 192000 bps for the AAC output.
                    int audioBitrateBps = originalAudioFormat.containsKey("bitrate") ? originalAudioFormat.getInteger("bitrate") : 192000;

                    int targetChannelCount = originalAudioFormat.getInteger("channel-count");
                    int audioSampleRate = originalAudioFormat.getInteger("sample-rate");
                    
                    int targetInputSize = AudioUtil.getMaxInputSize(originalAudioFormat);

                    // The AAC target copies the source's sample rate and channel count and reuses
                    // its bitrate and max-input-size.
                    MediaFormat targetFormat = MediaFormat.createAudioFormat(
                        "audio/mp4a-latm",
                        audioSampleRate,
                        targetChannelCount
                    );
                    targetFormat.setInteger("bitrate", audioBitrateBps);
                    // aac-profile 2 is AAC LC in MediaCodecInfo.CodecProfileLevel, the same object
                    // type that the first csd-0 byte encodes.
                    targetFormat.setInteger("aac-profile", 2);
                    targetFormat.setInteger("max-input-size", targetInputSize);

                    // a trimmed output only keeps the selected span of audio
                    if (startMs != null || endMs != null) {
                        long audioDurationUs = originalAudioFormat.getLong("durationUs");
                        // With both bounds, e.g. startMs 2000 and endMs 7000, durationUs is (7000
                        // - 2000) * 1000 = 5,000,000. With only one bound, the source's durationUs
                        // is kept.
                        long keptDuration = (startMs != null && endMs != null) ? (endMs - startMs) * 1000 : audioDurationUs;
                        targetFormat.setLong("durationUs", keptDuration);
                    }

                    // A sample rate missing from SAMPLE_RATE_INDEXES keeps index 4.
                    int sampleRateIndex = 4;
                    HashMap sampleRateIndexes = AudioUtil.SAMPLE_RATE_INDEXES;
                    if (sampleRateIndexes.containsKey(audioSampleRate)) {
                        sampleRateIndex = (Integer) sampleRateIndexes.get(audioSampleRate);
                    }

                    // csd-0 is a two-byte AAC AudioSpecificConfig: 5 bits of object type 2, 4 bits
                    // of sample rate index and 4 bits of channel count. Index 4 with 2 channels
                    // gives 0x12 0x10. Index 3 with 2 channels gives 0x11 0x90, with the odd index
                    // bit landing in the top bit of byte 1.
                    ByteBuffer csd0Buffer = ByteBuffer.allocate(2);
                    csd0Buffer.put(0, (byte) (sampleRateIndex >> 1 | 0x10)); // object type and upper bits of the sample rate index
                    csd0Buffer.put(1, (byte) ((sampleRateIndex & 1) << 7 | targetChannelCount << 3)); // last bit of the sample rate index and the channel count
                    
                    targetFormat.setByteBuffer("csd-0", csd0Buffer);

                    // The muxer's index for this track is kept in audioTrack and handed to
                    // AudioProcessThread.
                    audioTrack = mediaMuxer.addTrack(targetFormat);
                }

                // Only the video track is read from this extractor. seekTo takes microseconds, and
                // SEEK_TO_PREVIOUS_SYNC lands on the sync frame at or before startMs.
                _extractor.selectTrack(videoTrackIndex);

                if (startMs != null) {
                    // startMs * 1000L converts milliseconds to microseconds in long arithmetic;
                    // 2000 ms becomes 2,000,000 us.
                    _extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC); // in microsecs
                } else {
                    _extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }

                // The averager reports over startMs to endMs, or to durationMs when endMs is null;
                // with startMs 0, no endMs and a 60000 ms source, that is 0 to 60000.
                VideoProgressAverager progressAverager = new VideoProgressAverager(progressListener);
                progressAverager.speed = null;
                progressAverager.startMs = startMs == null ? 0 : startMs;
                progressAverager.endMs = endMs == null ? durationMs : endMs;

                // video_started is shared by the video encoder and decoder, and latch by the video
                // encoder and the audio thread. A new pair is made per run, so separate runs do
                // not share them.
                AtomicBoolean video_started = new AtomicBoolean(false);
                CountDownLatch latch = new CountDownLatch(1);

                // A frame rate of 0 or less falls back to the rounded-up average frame rate.
                int frameRate = VideoUtil.getFrameRate(_dataSource);
                if (frameRate <= 0) {
                    // For example, an average of 29.97 fps rounds up to 30.
                    frameRate = (int) Math.ceil(VideoUtil.getAverageFrameRate(_dataSource));
                }

                // The encoder writes into the same muxer the audio track was added to, with the
                // even, rotation-adjusted size and the source bit rate.
                VideoEncodeThread videoEncodeThread = new VideoEncodeThread(
                    _extractor,
                    mediaMuxer,
                    bitrate,
                    outWidth,
                    outHeight,
                    1,
                    frameRate,
                    videoTrackIndex,
                    video_started,
                    latch
                );

                // The decoder takes the encoder as its first argument and reads from the same
                // extractor, bounded by startMs and endMs.
                VideoDecodeThread videoDecodeThread = new VideoDecodeThread(
                    videoEncodeThread,
                    _extractor,
                    startMs,
                    endMs, 
                    frameRate,
                    frameRate,
                    null,
                    false,
                    videoTrackIndex,
                    video_started
                );

                // The audio thread reads through context and _dataSource rather than _extractor,
                // whose only selected track is video. It is given audioTrack and the shared latch.
                AudioProcessThread audioEncodeThread = new AudioProcessThread(
                    context,
                    _dataSource,
                    mediaMuxer,
                    startMs,
                    endMs,
                    null,
                    audioTrack,
                    latch
                );

                // Video and audio report to the same progress averager, over the same bounds. It
                // is set before start so the threads see it.
                videoEncodeThread.progressAverager = progressAverager;
                audioEncodeThread.progressAverager = progressAverager;

                // All three threads run at once against the shared muxer; the constructors above
                // only prepare them.
                videoDecodeThread.start();
                videoEncodeThread.start();
                audioEncodeThread.start();

                try {
                    long videoStartTS = System.currentTimeMillis();
                    // Waits for the decoder, the encoder and the audio thread, in that order,
                    // before the release below.
                    videoDecodeThread.join();
                    videoEncodeThread.join();
                    long audioStartTS = System.currentTimeMillis();
                    audioEncodeThread.join();
                    System.currentTimeMillis();

                    String.format("编解码:%dms,音频:%dms", audioStartTS - videoStartTS, audioStartTS - videoStartTS);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try {
                    // Errors from release are swallowed so that a worker thread's stored
                    // exception, checked next, is the one reported.
                    mediaMuxer.release();
                    _extractor.release();
                } catch (Exception ignored) {
                }

                // Stored exceptions are checked after release: encoder first, then decoder, then
                // audio. Only the first non-null one is thrown, and the rest are dropped.
                if (videoEncodeThread.exception != null) {
                    throw videoEncodeThread.exception;
                }

                if (videoDecodeThread.exception != null) {
                    throw videoDecodeThread.exception;
                }

                if (audioEncodeThread.exception != null) {
                    throw audioEncodeThread.exception;
                }
            } else {

                // Retrieve video information
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String fileDescriptor = _dataSource.inputPath;
                if (fileDescriptor != null) {
                    retriever.setDataSource(fileDescriptor);
                } else {
                    // try with content uri
                    Context sourceContext = _dataSource.context;
                    Uri uri = _dataSource.uri;
                    retriever.setDataSource(sourceContext, uri);
                }

                int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); // width in px
                int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)); // height in px
                int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)); // rotation in degrees
                int videoBitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)); // bit rate in bps
                int durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // duration in ms

                retriever.release();
                bitrate = videoBitrate;

                // Determine output resolution (w, h)
                outWidth = videoWidth;
                if ((outWidth & 1) != 0) {
                    ++outWidth;
                }

                outHeight = videoHeight;
                if ((outHeight & 1) != 0) {
                    ++outHeight;
                }

                if (rotation == 90 || rotation == 270) {
                    int tmp = outWidth;
                    outWidth = outHeight;
                    outHeight = tmp;
                }
                
                MediaExtractor _extractor = new MediaExtractor();
                _dataSource.setDataSource(_extractor);

                // false selects the video track
                int videoTrackIndex = VideoUtil.findTrack(_extractor, false);
                MediaMuxer mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                _extractor.selectTrack(videoTrackIndex);

                if (startMs != null) {
                    _extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                } else {
                    _extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }

                VideoProgressAverager progressAverager = new VideoProgressAverager(progressListener);
                progressAverager.speed = null;
                progressAverager.startMs = startMs == null ? 0 : startMs;
                progressAverager.endMs = endMs == null ? durationMs : endMs;

                AtomicBoolean video_started = new AtomicBoolean(false);
                CountDownLatch latch = new CountDownLatch(1);

                int frameRate = VideoUtil.getFrameRate(_dataSource);
                if (frameRate <= 0) {
                    frameRate = (int) Math.ceil(VideoUtil.getAverageFrameRate(_dataSource));
                }

                VideoEncodeThread encodeThread = new VideoEncodeThread(
                    _extractor,
                    mediaMuxer,
                    bitrate,
                    outWidth,
                    outHeight,
                    1,
                    frameRate,
                    videoTrackIndex,
                    video_started,
                    latch
                );

                VideoDecodeThread decodeThread = new VideoDecodeThread(
                    encodeThread,
                    _extractor,
                    startMs,
                    endMs,
                    frameRate,
                    frameRate,
                    null,
                    false,
                    videoTrackIndex,
                    video_started
                );

                encodeThread.progressAverager = progressAverager;
                decodeThread.start();
                encodeThread.start();

                try {
                    long startTS = System.currentTimeMillis();
                    decodeThread.join();
                    encodeThread.join();
                    long endTS = System.currentTimeMillis();

                    String.format(
                        "编解码:%dms,音频:%dms",
                        new Object[]{ (long) (endTS - startTS), (long) (endTS - startTS)}
                    );
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try {
                    mediaMuxer.release();
                    _extractor.release();
                } catch (Exception ignored) {
                }

                if (encodeThread.exception != null) {
                    throw encodeThread.exception;
                }

                if (decodeThread.exception != null) {
                    throw decodeThread.exception;
                }
            }

            // Unit marks normal completion; reaching it means no checked worker thread stored an
            // exception.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves invokeSuspend unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original Throwable, checked or not, is thrown as is. The RuntimeException return type
        // only lets callers write throw rethrow(...); no value is ever returned.
        throw (T) thrown;
    }
}
