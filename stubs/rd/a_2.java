// Stands in for VideoProcessor's AudioProcessThread under an obfuscated name: once the muxer has started, copies the
// source's audio samples from startMs to endMs into the audio track (z0 progress, u0 its error).
package rd;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.util.concurrent.CountDownLatch;

public final class a_2 extends Thread {
    private final qc.a_2 source;
    private final MediaMuxer muxer;
    private final Integer startMs;
    private final Integer endMs;
    private final int muxerAudioTrack;
    private final CountDownLatch muxerStarted;
    public sd.e_2 z0;
    public Exception u0;

    public a_2(Context context, qc.a_2 source, MediaMuxer muxer, Integer startMs, Integer endMs, Float speed,
            int muxerAudioTrack, CountDownLatch muxerStarted) {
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
            source.a(extractor);
            int track = o9.h_2.o(extractor, true);
            if (track < 0) {
                return;
            }
            extractor.selectTrack(track);
            extractor.seekTo(startMs == null ? 0 : startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxerStarted.await();
            c_2.copySamples(extractor, muxer, muxerAudioTrack, startMs, endMs, z0);
        } catch (Exception e) {
            u0 = e;
        } finally {
            extractor.release();
        }
    }
}
