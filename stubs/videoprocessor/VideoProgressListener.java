// Stands in for the video-processing library's progress listener.
package videoprocessor;

public interface VideoProgressListener {
    /** Progress of a cut, 0..1. */
    void onProgress(float progress);
}
