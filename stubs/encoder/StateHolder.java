// Stand-in for CameraX's stream state holder: its observers and current state.
package encoder;

import java.util.HashMap;
import java.util.Map;

public class StateHolder {
    public final Map<Object, Object> observers = new HashMap<>();
    public streamstate.StreamState currentState = streamstate.StreamState.INACTIVE;
}
