// Stands in for AdMob's deferred query-info load (kind 2), run on the ad executor.
package compat;

import adcallbacks.LoadCallback;

import adrequest.QueryInfoGenerator;

import ads.AdFormatKind;
import ads.AdRequestInfo;

import android.content.Context;

public class DeferredCall implements Runnable {
    private final Context context;
    private final AdFormatKind format;
    private final AdRequestInfo request;
    private final String requestAgent;
    private final LoadCallback callback;

    /**
     * kind is ignored, so each run generates query info whatever kind is passed.
     */
    public DeferredCall(Context context, AdFormatKind format, AdRequestInfo request, String requestAgent, LoadCallback callback, int kind) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.requestAgent = requestAgent;
        this.callback = callback;
    }

    @Override
    public void run() {
        new QueryInfoGenerator(context, format, request.payload, requestAgent, 0).generate(callback);
    }
}
