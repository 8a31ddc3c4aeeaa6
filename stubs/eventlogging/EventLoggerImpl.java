// Stand-in for the analytics connector: keeps the events it is asked to log.
package eventlogging;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EventLoggerImpl extends EventLogger {
    public final List<String> names = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();

    /**
     * Records only; sends nothing to analytics.
     */
    public void logEvent(String origin, String name, Bundle params) {
        names.add(origin + "/" + name);
        this.params.add(params);
    }
}
