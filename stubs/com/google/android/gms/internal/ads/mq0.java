// Stands in for AdMob's RewardedAd (an ad service) under an obfuscated name: it loads at once and shows nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class mq0 {
    /** Hands a loaded ad to the listener on the main thread. */
    public static void load(Context context, String adUnitId, c8.n_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.h(new mq0()));
    }
}
