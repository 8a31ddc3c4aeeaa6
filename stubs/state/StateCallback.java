// Stand-in for Firebase Performance AppColdStartCallback.
package state;

/**
 * Declares no method, unlike Firebase's AppColdStartCallback, which has onAppColdStart.
 */
public interface StateCallback {
}
