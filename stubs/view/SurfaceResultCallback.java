// Stand-in for CameraX's surface result listener: completes the completer with the result.
package view;

public class SurfaceResultCallback {
    public final int kind;
    public final futures.FutureCompleter completer;

    public SurfaceResultCallback(int kind, futures.FutureCompleter completer) {
        this.kind = kind;
        this.completer = completer;
    }

    public void accept(Object result) {
        completer.set(result);
    }
}
