// Stands in for an AdMob-internal request error.
package adrequest;

public class RequestError extends Exception {
}
