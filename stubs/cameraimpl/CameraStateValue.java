// Stand-in for CameraX's camera state live data.
package cameraimpl;

import androidx.lifecycle.MutableLiveData;

public class CameraStateValue extends MutableLiveData<Object> {
}
