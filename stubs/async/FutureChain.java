// Adaptor for a chain of futures: hands on to Guava's Futures.
package async;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class FutureChain extends ResultFuture {
    public static FutureChain from(ListenableFuture<?> future) {
        FutureChain chain = new FutureChain();
        chain.setFuture(future);
        return chain;
    }

    public FutureChain transformAsync(AsyncTransform transform, Executor executor) {
        return from(Futures.transformAsync(this, transform::apply, executor));
    }
}
