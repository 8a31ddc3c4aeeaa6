// Stand-in for Firebase Performance's trace metric.
package perfmetrics;

public class TraceData {
}
