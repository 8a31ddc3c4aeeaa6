/*
 * Inflates CameraActivity's layout without a parent and looks up its four views once, in the
 * private constructor, so the fields stay fixed for the binding's lifetime.
 */
package camerabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrato.storycutter.slicer.splitter.forinstagram.R;

/**
 * View binding of CameraActivity's layout.
 */
public final class CameraViewBinding {
    public final FrameLayout rootView;
    public final View preview;
    public final Chronometer chronometer;
    public final ImageView flashIcon;
    public final Button recordButton;

    private CameraViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.preview = rootView.findViewById(R.id.preview);
        this.chronometer = rootView.findViewById(R.id.chronometer);
        this.flashIcon = rootView.findViewById(R.id.flashIcon);
        this.recordButton = rootView.findViewById(R.id.recordButton);
    }

    public static CameraViewBinding inflate(LayoutInflater inflater) {
        // The cast requires the root of activity_camera to be a FrameLayout. A missing id leaves
        // the matching field null rather than failing here.
        return new CameraViewBinding((FrameLayout) inflater.inflate(R.layout.activity_camera, null, false));
    }
}
