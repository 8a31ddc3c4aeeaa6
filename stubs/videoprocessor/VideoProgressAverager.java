// Stands in for the video-processing library's progress averager: reports how far a cut has come to its listener.
package videoprocessor;

public final class VideoProgressAverager {
    private final VideoProgressListener listener;
    public int startMs;
    public int endMs;
    public Float speed;

    public VideoProgressAverager(VideoProgressListener listener) {
        this.listener = listener;
    }

    /** Reports how far into startMs..endMs the given time has come. */
    public void progress(long timeUs) {
        if (listener != null && endMs > startMs) {
            listener.onProgress(Math.min(1f, (timeUs / 1000f - startMs) / (endMs - startMs)));
        }
    }
}
