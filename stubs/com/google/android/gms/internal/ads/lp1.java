// Stand-in for an obfuscated helper class: the platform media metrics event builders.
package com.google.android.gms.internal.ads;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;

public final class lp1 {
    private lp1() {
    }

    public static void z() {
        analytics.MetricsApiCheck.verify();
    }

    public static PlaybackErrorEvent.Builder g() {
        return new PlaybackErrorEvent.Builder();
    }

    public static NetworkEvent.Builder f() {
        return new NetworkEvent.Builder();
    }
}
