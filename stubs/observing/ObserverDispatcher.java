// Stand-in for CameraX's observable: tells one observer a value on that observer's executor.
package observing;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class ObserverDispatcher {
    public void dispatch(camerautil.ObservedValue value, Map.Entry<?, ?> observer) {
        ((Executor) observer.getValue()).execute(() -> ((Consumer<Object>) observer.getKey()).accept(value));
    }
}
