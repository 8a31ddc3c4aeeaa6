// Adaptor for a settable future: hands on to Guava's AbstractFuture.
package async;

import com.google.common.util.concurrent.AbstractFuture;

public class ResultFuture extends AbstractFuture<Object> implements concurrent.ListenableResult {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setFuture(com.google.common.util.concurrent.ListenableFuture<?> future) {
        return super.setFuture((com.google.common.util.concurrent.ListenableFuture<Object>) future);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
