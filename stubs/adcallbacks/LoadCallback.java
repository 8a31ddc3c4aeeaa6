// Stands in for AdMob's QueryInfoGenerationCallback: keeps what the load answered.
package adcallbacks;

/**
 * This stub has no onSuccess, unlike AdMob's QueryInfoGenerationCallback, which also receives the
 * generated query info.
 */
public class LoadCallback {
    public String error;

    public void onFailure(String error) {
        this.error = error;
    }
}
