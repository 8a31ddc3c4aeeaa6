// Stand-in for a GMS telemetry host: holds the recorder.
package telemetry;

public class TelemetryHost {
    public final TelemetryRecorder recorder = new TelemetryRecorder();
}
