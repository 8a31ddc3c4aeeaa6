// Stand-in for a future callback listener: hands the chain's outcome to the callback.
package async;

import java.util.concurrent.ExecutionException;

public class CallbackListener implements Runnable {
    private final FutureChain chain;
    private final app.runner.InitCallback callback;

    public CallbackListener(FutureChain chain, app.runner.InitCallback callback) {
        this.chain = chain;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.onSuccess(chain.get());
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
        }
    }
}
