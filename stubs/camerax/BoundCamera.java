// Stands in for CameraX's bound camera (androidx.camera.core.Camera, its CameraControl and a video recording): a device that can't be had here.
package camerax;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BoundCamera {
    private final Control control = new Control();
    private File recording;

    /** The camera's control. */
    public Control getCameraControl() {
        return this.control;
    }

    public void startRecording(File output) {
        this.recording = output;
    }

    /** Ends the recording and writes the output file that startRecording was given. */
    public File stopRecording() throws IOException {
        // Writes an empty file; a real recording holds encoded video.
        new FileOutputStream(this.recording).close();
        return this.recording;
    }

    public static final class Control {
        public boolean torchEnabled;

        public void enableTorch(boolean enabled) {
            this.torchEnabled = enabled;
        }
    }
}
