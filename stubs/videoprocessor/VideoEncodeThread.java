// Stands in for the video-processing library's video encode thread: rather than re-encoding, it adds the source
// video track to the muxer and starts it; VideoDecodeThread then copies the samples.
package videoprocessor;

import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoEncodeThread extends Thread {
    final MediaExtractor extractor;
    final MediaMuxer muxer;
    final int trackIndex;
    final CountDownLatch muxerStarted;
    final CountDownLatch trackAdded = new CountDownLatch(1);
    volatile int muxerTrack = -1;
    public VideoProgressAverager progressAverager;
    public Exception exception;

    public VideoEncodeThread(MediaExtractor extractor, MediaMuxer muxer, int bitrate, int width, int height,
            int iFrameInterval, int frameRate, int trackIndex, AtomicBoolean decodeDone, CountDownLatch muxerStarted) {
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
            exception = e;
        } finally {
            trackAdded.countDown();
            muxerStarted.countDown();
        }
    }
}
