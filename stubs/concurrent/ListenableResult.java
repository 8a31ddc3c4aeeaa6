// Stand-in for a listenable future: hands on to Guava's ListenableFuture.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture<Object> {
}
