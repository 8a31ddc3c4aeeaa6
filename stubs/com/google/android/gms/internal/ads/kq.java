// Stands in for AdMob's query-info generator; no ad service here, so it answers a failure.
package com.google.android.gms.internal.ads;

import adcallbacks.LoadCallback;

import ads.AdFormatKind;

import android.content.Context;

public class kq {
    public final Context context;

    public final AdFormatKind format;

    public final Object request;

    public kq(Context context, AdFormatKind format, Object request, String requestAgent, int kind) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    public void n(LoadCallback callback) {
        callback.onFailure("Ad services are not available.");
    }
}
