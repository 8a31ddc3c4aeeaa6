/*
 * A two-tap recorder. The first tap, once camera and microphone are granted, starts BoundCamera
 * recording into a new cache file and runs the chronometer. The second tap stops both and opens
 * the file in EditorActivity, closing this screen. outputFile doubles as the recording flag and is
 * null exactly when nothing is recording.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import app.callbacks.ActionClickListener;
import app.callbacks.ChronometerFormatter;
import appcompat.AppCompatActivityBase;
import camerabinding.CameraViewBinding;
import camerax.BoundCamera;
import compat.PermissionHelper;

/**
 * Camera preview with a flash toggle and a recording timer; a finished recording opens in the editor.
 */
public final class CameraActivity extends AppCompatActivityBase {
    /**
     * Both must be granted before a recording starts.
     */
    public static final String[] TAGS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    public boolean isFlashOn;
    public CameraViewBinding viewBinding;
    private BoundCamera camera;
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = CameraViewBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.rootView);
        camera = new BoundCamera();
        viewBinding.flashIcon.setOnClickListener(new ActionClickListener(this, camera, 0));
        viewBinding.chronometer.setOnChronometerTickListener(new ChronometerFormatter());
        viewBinding.recordButton.setOnClickListener(this::onRecordClick);
        askForMissingPermissions();
    }

    /** Asks for TAGS unless both are granted; true when they are. */
    private boolean askForMissingPermissions() {
        for (String permission : TAGS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The first ungranted entry triggers one request for the whole array under code
                // 10. The grant arrives later, so this call still reports false and the tap
                // records nothing.
                PermissionHelper.requestPermissions(this, TAGS, 10);
                return false;
            }
        }
        return true;
    }

    private void onRecordClick(View view) {
        if (outputFile == null) {
            // Nothing records until the camera and microphone are granted; the tap asks again.
            if (!askForMissingPermissions()) {
                return;
            }
            // Each recording gets a unique cache file name from the current time in milliseconds,
            // and setting outputFile here marks recording as started.
            outputFile = new File(getCacheDir(), "record" + System.currentTimeMillis() + ".mp4");
            camera.startRecording(outputFile);
            // Basing the chronometer on elapsedRealtime at this moment makes it count from zero at
            // the start of recording.
            viewBinding.chronometer.setBase(SystemClock.elapsedRealtime());
            viewBinding.chronometer.start();
            viewBinding.recordButton.setText(R.string.stop);
            return;
        }
        viewBinding.chronometer.stop();
        try {
            // The file from stopRecording reaches the editor as a file Uri. finish removes the
            // camera from the back stack, so Back from the editor skips it.
            Uri videoUri = Uri.fromFile(camera.stopRecording());
            startActivity(new Intent(this, EditorActivity.class).putExtra("videoUri", videoUri));
            finish();
        } catch (IOException e) {
            // On a failed stop, both the button label and outputFile reset, so the next tap starts
            // a fresh recording instead of stopping again.
            viewBinding.recordButton.setText(R.string.record);
            outputFile = null;
        }
    }
}
