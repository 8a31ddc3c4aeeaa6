// Stand-in for a future that has already failed.
package async;

public class FailedFuture extends ResultFuture {
    public FailedFuture(Throwable error) {
        setException(error);
    }
}
