// Stands in for an AdMob-internal request that receives its error.
package adrequest;

public class PendingRequest {
    public RequestError error;

    public void deliverError(RequestError error) {
        this.error = error;
    }
}
