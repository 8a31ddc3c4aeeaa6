// Stand-in for CameraX's buffered audio stream: observers of its state.
package audio;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class BufferedAudioStream {
    public final StateObservable stateObservable = new StateObservable();

    public static class StateObservable {
        public final Map<Object, Executor> observers = new LinkedHashMap<>();

        public void addObserver(support.ValueHolder observer, Executor executor) {
            observers.put(observer, executor);
        }
    }
}
