// Stand-in for CameraX's screen flash: the screen is lit until the given expiry time.
package cameracore;

public class ScreenFlashHandle {
    public long expirationTimeMillis;

    public void apply(long expirationTimeMillis, futures.ResultCompleter onApplied) {
        this.expirationTimeMillis = expirationTimeMillis;
        onApplied.set(null);
    }
}
