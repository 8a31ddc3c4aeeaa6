/*
 * Drives CameraActivity under Robolectric through its view binding: the flash toggle, recording
 * with permissions granted, and recording with permissions missing. A separate test covers
 * ChronometerFormatter's hours:minutes:seconds text. JUnit makes a new instance for each test
 * method, so the field gives every test a freshly set-up activity.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Chronometer;
import app.callbacks.ChronometerFormatter;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * setup() runs create, start and resume, so the binding and click listeners are live before
     * any test body runs.
     */
    private final CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

    @Test
    public void flashButtonTogglesTorchAndIcon() {
        // A second click must bring back both the flag and the off icon, so the toggle keeps no
        // other state.
        activity.viewBinding.flashIcon.performClick();
        assertTrue(activity.isFlashOn);
        assertEquals(R.drawable.ic_flash_on_24px, shadowOf(activity.viewBinding.flashIcon.getDrawable()).getCreatedFromResId());
        activity.viewBinding.flashIcon.performClick();
        assertFalse(activity.isFlashOn);
        assertEquals(R.drawable.ic_flash_off_24px, shadowOf(activity.viewBinding.flashIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chronometerShowsHoursMinutesSeconds() {
        Chronometer chronometer = new Chronometer(RuntimeEnvironment.getApplication());
        // The base is 3,725,000 ms in the past, which is 1 h (3,600,000) + 2 min (120,000) + 5 s
        // (5,000), so the text must read 01:02:05.
        chronometer.setBase(SystemClock.elapsedRealtime() - 3725000);
        new ChronometerFormatter().onChronometerTick(chronometer);
        assertEquals("01:02:05", chronometer.getText().toString());
    }

    @Test
    public void stoppedRecordingOpensEditorOnItsFile() {
        // With CameraActivity.TAGS granted, the first click starts recording and the second stops
        // it. Stopping must open EditorActivity on a file that exists and finish the camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraActivity.TAGS);
        activity.viewBinding.recordButton.performClick();
        activity.viewBinding.recordButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        Uri videoUri = next.getParcelableExtra("videoUri");
        assertTrue(new File(videoUri.getPath()).isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordWithoutPermissionsAsksForThemAndRecordsNothing() {
        // The activity may already ask for permissions while opening, so that request is kept to
        // show the click made a new one.
        Object askedOnOpen = shadowOf(activity).getLastRequestedPermission();
        activity.viewBinding.recordButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(askedOnOpen, asked);
        assertArrayEquals(CameraActivity.TAGS, asked.requestedPermissions);
        // The button still shows the record label, so no recording started.
        assertEquals(activity.getString(R.string.record), activity.viewBinding.recordButton.getText().toString());
    }
}
