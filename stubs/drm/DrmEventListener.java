// Stand-in for the player's DRM session event listener.
package drm;

public interface DrmEventListener {
    void onSessionError(int windowIndex, mediasource.PeriodKey periodKey, Exception error);
}
