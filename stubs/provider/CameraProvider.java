// Stand-in for CameraX's process camera provider: its lock and the future it initialises after.
package provider;

public class CameraProvider {
    public final Object lock = new Object();
    public concurrent.ListenableResult initFuture;
}
