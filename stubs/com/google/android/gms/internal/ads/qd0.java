// Stands in for an AdMob-internal event sink: keeps each reported event.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class qd0 {
    public final List<Map<String, String>> events = new ArrayList<>();
}
