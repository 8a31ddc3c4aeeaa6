// Stand-in for CameraX's encoder callback: keeps the events it is told.
package encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderListener {
    public final List<Integer> events = new ArrayList<>();

    public void onEncoderEvent(int event) {
        events.add(event);
    }
}
