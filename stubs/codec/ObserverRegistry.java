// Stand-in for CameraX's EncoderImpl.ByteBufferInput observer map (camera-video is not served).
package codec;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObserverRegistry {

  public final Map<Object, Object> observers = new LinkedHashMap<>();
}
