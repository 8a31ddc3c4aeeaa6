// Stand-in for CameraX's audio source: its state and its audio callback.
package audio;

import com.google.android.gms.internal.measurement.k4_2;

import java.util.concurrent.Executor;

public class AudioInput {
    public Object state;
    public Executor callbackExecutor;
    public k4_2 audioCallback;
}
