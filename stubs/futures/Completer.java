// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (passed on only).
package futures;

public class Completer {
}
