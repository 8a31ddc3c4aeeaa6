// Stand-in for the player's analytics listener of source and DRM events.
package playeranalytics;

public interface PlaybackEventListener extends mediasource.SourceEventListener, drm.DrmEventListener {
}
