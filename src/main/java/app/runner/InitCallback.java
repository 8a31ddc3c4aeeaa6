/*
 * Turns the outcome of the init chain into the state of a future completer. Any success completes
 * it with null; a failure passes the Throwable on unchanged.
 */
package app.runner;

/** Completes the CameraX initialisation completer with the outcome of the init chain. */
public class InitCallback {
    public final provider.CameraProvider provider;
    public final futures.FutureCompleter completer;
    public final camerax.CameraSystem cameraSystem;
    public final int kind;

    public InitCallback(provider.CameraProvider provider, futures.FutureCompleter completer, camerax.CameraSystem cameraSystem, int kind) {
        this.provider = provider;
        this.completer = completer;
        this.cameraSystem = cameraSystem;
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        // The result value is dropped, so waiters only learn that initialisation finished.
        completer.set(null);
    }

    public void onFailure(Throwable error) {
        completer.setException(error);
    }
}
