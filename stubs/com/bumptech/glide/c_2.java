// Stands in for obfuscated helpers: u is androidx.core.widget.ImageViewCompat.setImageTintList; y reports an ad
// event with its parameters to a sink.
package com.bumptech.glide;

import android.content.res.ColorStateList;
import android.util.Pair;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.google.android.gms.internal.ads.qd0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    public static void u(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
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
