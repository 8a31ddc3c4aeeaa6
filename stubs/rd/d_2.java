// Stands in for VideoProcessor's VideoEncodeThread under an obfuscated name: rather than re-encoding, it adds the
// source video track to the muxer and starts it; rd.c_2 then copies the samples (D0 progress, t0 its error).
package rd;

import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class d_2 extends Thread {
    final MediaExtractor extractor;
    final MediaMuxer muxer;
    final int trackIndex;
    final CountDownLatch muxerStarted;
    final CountDownLatch trackAdded = new CountDownLatch(1);
    volatile int muxerTrack = -1;
    public sd.e_2 D0;
    public Exception t0;

    public d_2(MediaExtractor extractor, MediaMuxer muxer, int bitrate, int width, int height, int iFrameInterval,
            int frameRate, int trackIndex, AtomicBoolean decodeDone, CountDownLatch muxerStarted) {
        this.extractor = extractor;
        this.muxer = muxer;
        this.trackIndex = trackIndex;
        this.muxerStarted = muxerStarted;
    }

    @Override
    public void run() {
        try {
            muxerTrack = muxer.addTrack(extractor.getTrackFormat(trackIndex));
            muxer.start();
        } catch (Exception e) {
            muxerTrack = -1;
            t0 = e;
        } finally {
            trackAdded.countDown();
            muxerStarted.countDown();
        }
    }
}
