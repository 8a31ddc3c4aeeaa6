// Stands in for CameraX FutureChain: holds the completer attached to it.
package futurechain;

import futures.Completer;

public class ChainedFuture {
    public Completer completer;
}
