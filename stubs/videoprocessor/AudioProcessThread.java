// Stands in for the video-processing library's audio process thread: once the muxer has started, copies the
// source's audio samples from startMs to endMs into the audio track.
package videoprocessor;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.util.concurrent.CountDownLatch;

public final class AudioProcessThread extends Thread {
    private final MediaSource source;
    private final MediaMuxer muxer;
    private final Integer startMs;
    private final Integer endMs;
    private final int muxerAudioTrack;
    private final CountDownLatch muxerStarted;
    public VideoProgressAverager progressAverager;
    public Exception exception;

    /**
     * The context and speed arguments are ignored, so audio is copied unchanged at any speed,
     * unlike the library's thread, which adjusts audio for a speed.
     */
    public AudioProcessThread(Context context, MediaSource source, MediaMuxer muxer, Integer startMs, Integer endMs,
            Float speed, int muxerAudioTrack, CountDownLatch muxerStarted) {
        this.source = source;
        this.muxer = muxer;
        this.startMs = startMs;
        this.endMs = endMs;
        this.muxerAudioTrack = muxerAudioTrack;
        this.muxerStarted = muxerStarted;
    }

    @Override
    public void run() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.setDataSource(extractor);
            int track = VideoUtil.findTrack(extractor, true);
            if (track < 0) {
                return;
            }
            extractor.selectTrack(track);
            extractor.seekTo(startMs == null ? 0 : startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxerStarted.await();
            VideoDecodeThread.copySamples(extractor, muxer, muxerAudioTrack, startMs, endMs, progressAverager);
        } catch (Exception e) {
            exception = e;
        } finally {
            extractor.release();
        }
    }
}
