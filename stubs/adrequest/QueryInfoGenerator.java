// Stands in for AdMob's query-info generator; no ad service here, so it answers a failure.
package adrequest;

import adcallbacks.LoadCallback;

import ads.AdFormatKind;

import android.content.Context;

public class QueryInfoGenerator {
    public final Context context;

    public final AdFormatKind format;

    public final Object request;

    public QueryInfoGenerator(Context context, AdFormatKind format, Object request, String requestAgent, int kind) {
        this.context = context;
        this.format = format;
        this.request = request;
    }

    /**
     * The callback runs synchronously, before generate returns, whereas AdMob answers
     * asynchronously.
     */
    public void generate(LoadCallback callback) {
        callback.onFailure("Ad services are not available.");
    }
}
