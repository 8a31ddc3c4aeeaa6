// Stands in for an obfuscated helper: y reports an ad event with its parameters to a sink.
package com.bumptech.glide;

import android.util.Pair;

import com.google.android.gms.internal.ads.qd0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    public static void y(qd0 sink, String action, Pair... params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", action);
        for (Pair param : params) {
            event.put((String) param.first, (String) param.second);
        }
        sink.events.add(event);
    }
}
