// Stands in for datatransport SchedulerConfig: the clock and a value per priority.
package scheduling;

import clock.TimeSource;

import java.util.Map;

public class SchedulingConfig {
    public final TimeSource clock;

    public final Map values;

    public SchedulingConfig(TimeSource clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
