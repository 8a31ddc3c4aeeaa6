// Stands in for AdMob's webview initialisation result (passed on only).
package signals;

public class WebViewResult {
}
