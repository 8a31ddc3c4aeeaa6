// Stands in for the video-processing library's video decode thread: copies the video samples from startMs to endMs
// (or the end) into the muxer track that VideoEncodeThread added, times shifted to start at 0.
package videoprocessor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for VideoEncodeThread's trackAdded latch, then copies compressed samples straight into its
 * muxer track, with no decoding; decodeDone is set in every case, even on failure, so waiters are
 * not left hanging.
 */
public final class VideoDecodeThread extends Thread {
    private final VideoEncodeThread encoder;
    private final Integer startMs;
    private final Integer endMs;
    private final AtomicBoolean decodeDone;
    public Exception exception;

    /**
     * The frame rates, speed, dropFrames, trackIndex and extractor arguments are ignored; samples
     * come from the encoder's extractor unchanged.
     */
    public VideoDecodeThread(VideoEncodeThread encoder, MediaExtractor extractor, Integer startMs, Integer endMs,
            int srcFrameRate, int dstFrameRate, Float speed, boolean dropFrames, int trackIndex,
            AtomicBoolean decodeDone) {
        this.encoder = encoder;
        this.startMs = startMs;
        this.endMs = endMs;
        this.decodeDone = decodeDone;
    }

    @Override
    public void run() {
        try {
            encoder.trackAdded.await();
            if (encoder.muxerTrack >= 0) {
                copySamples(encoder.extractor, encoder.muxer, encoder.muxerTrack, startMs, endMs,
                        encoder.progressAverager);
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            decodeDone.set(true);
        }
    }

    /** Writes the selected track's samples timed in [startMs, endMs) to the muxer track. */
    static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int muxerTrack, Integer startMs, Integer endMs,
            VideoProgressAverager progress) {
        long startUs = startMs == null ? 0 : startMs * 1000L;
        long endUs = endMs == null ? Long.MAX_VALUE : endMs * 1000L;
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int size;
        while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
            long timeUs = extractor.getSampleTime();
            if (timeUs >= endUs) {
                break;
            }
            if (timeUs >= startUs) {
                info.set(0, size, timeUs - startUs, extractor.getSampleFlags());
                muxer.writeSampleData(muxerTrack, buffer, info);
                if (progress != null) {
                    progress.progress(timeUs);
                }
            }
            buffer.clear();
            if (!extractor.advance()) {
                break;
            }
        }
    }
}
