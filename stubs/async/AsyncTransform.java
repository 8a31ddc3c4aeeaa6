// Stand-in for an asynchronous transform of a future's value.
package async;

public interface AsyncTransform {
    concurrent.ListenableResult apply(Object value);
}
