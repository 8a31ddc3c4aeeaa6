// Stands in for AdMob's InterstitialAd.load under an obfuscated name.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ns {
    private ns() {
    }

    public static void a(Context context, String adUnitId, adrequest.AdRequestParams request, o8.b_2 callback) {
        interstitial.FullScreenAd.load(context, adUnitId, request, callback);
    }
}
