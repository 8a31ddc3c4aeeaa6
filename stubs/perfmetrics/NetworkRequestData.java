// Stand-in for Firebase Performance's network request metric.
package perfmetrics;

public class NetworkRequestData {
}
