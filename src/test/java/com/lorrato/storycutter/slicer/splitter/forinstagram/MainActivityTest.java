/*
 * Tests MainActivity as the launcher screen. Every launch adds one to the start counter in
 * preferences, the two buttons open the camera and the video picker, and a picked video opens the
 * editor. Interstitial ads load only when consent allows. The @Before step clears the static
 * interstitial and the consent flag, so state from earlier tests does not carry over.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.consent.ConsentInfo;
import app.coroutines.InterstitialHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void noAdYet() {
        InterstitialHolder.interstitial = null;
        ConsentInfo.getInstance().consentRequired = false;
    }

    /**
     * The launcher intent comes from the package manager, so each launch also checks that
     * MainActivity is the app's launcher entry.
     */
    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void appStartsOnMainActivityAndCountsStarts() {
        launch();
        // Two launches in the same test must leave the counter at 2.
        launch();
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                .getInt("showAdsThresholdCounter", 0));
    }

    @Test
    public void cameraButtonOpensCamera() {
        MainActivity activity = launch();
        activity.findViewById(R.id.recordVideoBtn).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedVideoOpensEditorAndCancelledPickOpensNothing() {
        MainActivity activity = launch();
        activity.findViewById(R.id.pickVideoBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // The request code ties the picker's result back to this pick.
        assertEquals(activity.pickVideoRequestCode, pick.requestCode);
        // The picker intent is cleared so it can't be mistaken for the editor launch checked
        // below.
        shadowOf(activity).clearNextStartedActivities();

        // A cancelled pick with no data must start nothing.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/video/media/7");
        // Only a successful result that carries a URI opens the editor, and the URI is passed on
        // as videoUri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getParcelableExtra("videoUri"));
    }

    @Test
    public void adsLoadOnlyWhenConsentAllows() {
        ConsentInfo.getInstance().consentRequired = true;
        launch();
        // Idling runs the posted load work, so a null interstitial here shows that nothing loaded
        // while consent was required.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(InterstitialHolder.interstitial);

        ConsentInfo.getInstance().consentRequired = false;
        // Once consent is not required, the same launch leaves an interstitial loaded.
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(InterstitialHolder.interstitial);
    }
}
