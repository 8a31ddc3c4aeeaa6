// Stands in for an AdMob-internal event sink: keeps each reported event.
package adslog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventSink {
    public final List<Map<String, String>> events = new ArrayList<>();
}
