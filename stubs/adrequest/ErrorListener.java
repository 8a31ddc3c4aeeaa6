// Stands in for an AdMob-internal error listener.
package adrequest;

public interface ErrorListener {
    void onError(RequestError error);
}
