/*
 * Each instance builds its own registry, which stays fixed for its lifetime.
 */
package app.runner;

/** A camera with the registry of its capture callbacks. */
public class CameraImpl {
    public final CallbackRegistry captureCallbackRegistry = new CallbackRegistry();
}
