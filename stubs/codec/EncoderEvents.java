// Stand-in for CameraX's EncoderCallback (camera-video is not served): keeps what it is given.
package codec;

import java.util.ArrayList;
import java.util.List;

public class EncoderEvents {

  public util.Dispatch outputConfig;
  public final List<EncodedChunk> encodedData = new ArrayList<>();

  public void dispatch(util.Dispatch outputConfig) {
    this.outputConfig = outputConfig;
  }

  public void onEncodedData(EncodedChunk chunk) {
    encodedData.add(chunk);
  }
}
