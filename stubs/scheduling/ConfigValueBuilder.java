// Stands in for datatransport SchedulerConfig.ConfigValue.Builder.
package scheduling;

import java.util.Set;

public class ConfigValueBuilder {
    public final int kind;

    public Set flags;

    public long delay;

    public long maxDelay;

    public ConfigValueBuilder(int kind) {
        this.kind = kind;
    }

    public ConfigValue build() {
        // Unset fields pass through as null or zero with no check, unlike the library's AutoValue
        // builder, which throws on a missing required value.
        return new ConfigValue(delay, maxDelay, flags);
    }
}
