// Stand-in for Firebase Performance's transport: keeps the metrics it is asked to log.
package transport;

import java.util.ArrayList;
import java.util.List;

public class MetricTransport {
    public static final perflogging.PerfLogger LOGGER = new perflogging.PerfLogger();
    public final List<Object> logged = new ArrayList<>();
    public perfmetrics.ProcessState lastState;

    /**
     * Keeps the metric; Firebase Performance sends it.
     */
    public void logMetric(perfmetrics.MetricBuilder builder, perfmetrics.ProcessState state) {
        logged.add(builder.instance);
        lastState = state;
    }
}
