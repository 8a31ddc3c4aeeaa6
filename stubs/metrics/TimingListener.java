// Stand-in for a GMS telemetry listener.
package metrics;

public interface TimingListener {
    void recordTiming(int eventType, long startTime);

    void recordEvent(int eventType, long startTime, String message);
}
