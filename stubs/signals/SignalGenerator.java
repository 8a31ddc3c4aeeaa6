// Stands in for AdMob's signal generator; no webview here, so each initialisation is only counted.
package signals;

import adslog.EventSink;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final EventSink eventSink = new EventSink();

    public final AtomicInteger retryCount = new AtomicInteger();

    public final AtomicBoolean initialized = new AtomicBoolean();

    public int webViewStarts;

    public void initializeWebView() {
        webViewStarts++;
    }
}
