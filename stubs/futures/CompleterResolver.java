// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver.
package futures;

public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
