/*
 * Handles two main-screen buttons by kind: 0 opens CameraActivity, and any other value opens the
 * system picker for videos in external media storage.
 */
package app.callbacks;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.lorrato.storycutter.slicer.splitter.forinstagram.CameraActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.MainActivity;
import app.intrinsics.KotlinIntrinsics;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // requireNotNullParameter throws on a null activity before any intent is built.
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                this.activity.startActivity(new Intent(this.activity, CameraActivity.class));
                return;
            default:
                KotlinIntrinsics.requireNotNullParameter("this$0", this.activity);
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                // The picked video comes back to the activity's result handling with
                // pickVideoRequestCode as the request code.
                this.activity.startActivityForResult(intent, this.activity.pickVideoRequestCode);
                return;
        }
    }
}
