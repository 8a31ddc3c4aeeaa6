// Stand-in for the concurrent-futures completer: completes a future with a value or a failure.
package futures;

public interface ResultCompleter {
    boolean set(Object value);

    boolean setException(Throwable error);
}
