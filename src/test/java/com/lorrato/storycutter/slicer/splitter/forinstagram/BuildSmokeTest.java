package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesLoad() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Story Cutter", c.getString(R.string.app_name));
        Robolectric.buildActivity(AppCompatActivity.class).setup();
    }
}
