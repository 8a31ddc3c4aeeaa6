// Stand-in for the concurrent-futures completer of one future, with its cancellation listeners.
package futures;

import java.util.concurrent.Executor;

public class FutureCompleter extends ResultCompleter {

  public void addCancellationListener(Runnable listener, Executor executor) {
    future.addListener(() -> {
      if (future.isCancelled()) {
        listener.run();
      }
    }, executor);
  }
}
