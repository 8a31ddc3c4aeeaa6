// Stands in for an AdMob-internal future callback (onSuccess, onFailure).
package adcallbacks;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
