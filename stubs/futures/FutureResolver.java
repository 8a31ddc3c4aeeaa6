// Stand-in for the concurrent-futures resolver: attaches a completer to a new future.
package futures;

public interface FutureResolver {
    Object invokeAction(FutureCompleter completer);
}
