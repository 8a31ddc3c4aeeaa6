// Stand-in for Firebase Performance's gauge metric.
package perfmetrics;

public class GaugeData {
}
