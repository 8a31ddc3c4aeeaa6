/*
 * One click listener serves two screens, chosen by kind: kind 0 flips the torch on a bound camera
 * and swaps the flash icon in CameraActivity, and any other kind shares split videos from
 * VideoShareActivity. owner and payload are untyped and cast per kind, so the creator must pair
 * kind 0 with a CameraActivity and a BoundCamera, and other kinds with a VideoShareActivity and an
 * ArrayList of video paths. The torch state lives in the activity's isFlashOn, so every listener
 * on that activity reads and flips the same flag.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.lorrato.storycutter.slicer.splitter.forinstagram.CameraActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import camerabinding.CameraViewBinding;
import camerax.BoundCamera;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final appcompat.AppCompatActivityBase owner;
    public final Object payload;
    public final int kind;

    public ActionClickListener(appcompat.AppCompatActivityBase owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View it) {
        Object payloadObject;
        appcompat.AppCompatActivityBase ownerActivity;
        ArrayList videoPaths;
        switch (this.kind) {
            case 0:
                ownerActivity = this.owner;
                payloadObject = this.payload;
                // A mismatched owner or payload fails with ClassCastException at these casts,
                // before any state changes.
                CameraActivity cameraActivity = (CameraActivity) ownerActivity;
                BoundCamera camera = (BoundCamera) payloadObject;
                String[] cameraTags = CameraActivity.TAGS;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                Intrinsics.checkNotNullParameter(camera, "$camera");
                // Toggle the torch and show the matching icon
                cameraActivity.isFlashOn ^= true;
                // enableTorch receives the flag after the flip, so a click while off passes true
                // and turns the torch on.
                camera.getCameraControl().enableTorch(cameraActivity.isFlashOn);
                if (cameraActivity.isFlashOn) {
                    CameraViewBinding binding = cameraActivity.viewBinding;
                    // An unset viewBinding throws here, after the torch and isFlashOn have already
                    // changed.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((ImageView) binding.flashIcon).setImageResource(R.drawable.ic_flash_on_24px);
                } else {
                    CameraViewBinding binding = cameraActivity.viewBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((ImageView) binding.flashIcon).setImageResource(R.drawable.ic_flash_off_24px);
                }
                return;
            default:
                ownerActivity = this.owner;
                payloadObject = this.payload;
                VideoShareActivity shareActivity = (VideoShareActivity) ownerActivity;
                videoPaths = (ArrayList) payloadObject;
                String[] shareTags = VideoShareActivity.TAGS;
                Intrinsics.checkNotNullParameter(shareActivity, "this$0");
                Intrinsics.checkNotNullParameter(videoPaths, "$splittedVideosPaths");
                // Premium users share the paths at once; others go through startShare, and MORE is
                // recorded as pendingAction only after startShare returns.
                if (shareActivity.isPremium) {
                    shareActivity.shareVideos(videoPaths);
                } else {
                    shareActivity.startShare();
                    shareActivity.pendingAction = PendingShareAction.MORE;
                }
        }
    }
}
