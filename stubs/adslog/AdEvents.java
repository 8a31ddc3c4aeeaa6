// Stands in for AdMob's event reporting helper: reports an event with its parameters to a sink.
package adslog;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdEvents {
    private AdEvents() {
    }

    public static void report(EventSink sink, String action, Pair... params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", action);
        for (Pair param : params) {
            event.put((String) param.first, (String) param.second);
        }
        sink.events.add(event);
    }
}
