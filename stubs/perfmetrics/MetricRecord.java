// Stand-in for Firebase Performance's metric: one of network request, gauge or trace data.
package perfmetrics;

public class MetricRecord {
    public NetworkRequestData networkRequest;
    public GaugeData gauge;
    public TraceData trace;

    public MetricRecord() {
    }

    public MetricRecord(MetricRecord other) {
        networkRequest = other.networkRequest;
        gauge = other.gauge;
        trace = other.trace;
    }

    public static MetricBuilder newBuilder() {
        return new MetricBuilder(new MetricRecord());
    }

    public static void setNetworkRequestData(MetricRecord record, NetworkRequestData data) {
        record.networkRequest = data;
    }

    public static void setGaugeData(MetricRecord record, GaugeData data) {
        record.gauge = data;
    }

    public static void setTraceData(MetricRecord record, TraceData data) {
        record.trace = data;
    }
}
