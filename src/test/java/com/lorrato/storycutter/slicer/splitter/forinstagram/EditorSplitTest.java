/*
 * Tests cutting the video into stories after done is pressed. The progress overlay counts finished
 * stories while one mp4 per story is written into the cache's story_vids folder. The last chosen
 * length is saved, and VideoShareActivity opens with the file paths and durations. The extractor
 * shadow copies each sample's index as 4 bytes, so the test can read back exactly which samples
 * each file got. Two more tests check that a failed cut shows a snackbar and that a missing
 * segment file sends the user back to the main screen.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.SplitVideosTaskKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTestVideo.ShadowTimedExtractor.class)
public class EditorSplitTest {

    @Test
    public void doneCutsOneFilePerStoryInOrderAndOpensTheShareScreen() throws Exception {
        EditorTestVideo.describe(31_500, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        // Facebook sets 20 s, so 31,500 ms splits into 20 s plus 11.5 s, which is 2 stories.
        activity.binding.facebook.performClick();
        shadowOf(activity).clickMenuItem(R.id.done_item);
        // Read right after the click, before any idling, while the split has not finished a story
        // yet.
        assertEquals("0 / 2", activity.binding.processingVideoLayout.txtProgressbar.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.processingVideoLayout.root.getVisibility());

        EditorTestVideo.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(31_500, share.getLongExtra("totalDurationInMS", 0));
        assertEquals(20, share.getIntExtra("segmentDurationInSeconds", 0));
        assertEquals("2 / 2", activity.binding.processingVideoLayout.txtProgressbar.getText().toString());
        assertEquals(View.GONE, activity.binding.processingVideoLayout.root.getVisibility());
        assertEquals(20, activity.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                .getInt("LAST_CHOSEN_SECONDS_SPLIT", 0));

        // Story 1 holds the samples of 0..20 s, story 2 those of 20 s to the end; sample i is timed i * 100 ms.
        ArrayList<String> paths = share.getStringArrayListExtra("splittedVideosPaths");
        assertEquals(2, paths.size());
        // Samples are 100 ms apart, so 31,500 ms holds 315 samples; the 20 s cut falls at sample
        // 200, which gives 0–199 and 200–314.
        int[][] ranges = {{0, 200}, {200, 315}};
        for (int story = 0; story < 2; story++) {
            File file = new File(paths.get(story));
            assertEquals(new File(activity.getCacheDir(), "story_vids"), file.getParentFile());
            // Story numbers in the names start at 1 and follow the story order.
            assertTrue(file.getName().matches("vid[-0-9a-f]+-" + (story + 1) + "\\.mp4"));
            ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            // Each sample is 4 bytes, so the first file must hold 200 × 4 = 800 bytes and the
            // second 115 × 4 = 460.
            assertEquals((ranges[story][1] - ranges[story][0]) * 4, bytes.remaining());
            for (int sample = ranges[story][0]; sample < ranges[story][1]; sample++) {
                assertEquals(sample, bytes.getInt());
            }
        }
    }

    /**
     * Searches the view tree depth first for a TextView showing exactly the given text, because a
     * snackbar is not captured the way a toast is.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFailedCutIsRecordedAndShownInASnackbar() throws Exception {
        // With no width given, the size metadata is missing; the split fails with a
        // NumberFormatException, which is recorded, and the overlay is hidden.
        EditorTestVideo.describe(31_500, null);
        EditorActivity activity = EditorTestVideo.open().get();
        int reported = FirebaseCrashlytics.getInstance().recorded.size();
        shadowOf(activity).clickMenuItem(R.id.done_item);
        EditorTestVideo.await(() -> FirebaseCrashlytics.getInstance().recorded.size() > reported);
        assertTrue(FirebaseCrashlytics.getInstance().recorded.get(reported) instanceof NumberFormatException);
        assertTrue(shows(activity.getWindow().getDecorView(),
                "An unexpected error occurred while splitting video, please try another video file."));
        assertEquals(View.GONE, activity.binding.processingVideoLayout.root.getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMissingSegmentFileShowsTheErrorAndGoesBackToTheMainScreen() throws Exception {
        EditorTestVideo.describe(31_500, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        // Runs splitVideosTask directly and blocks until it finishes. It is given one story, a
        // path that doesn't exist, a 20 s length and a counter at zero, to reach its error branch.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(new File(activity.getCacheDir(), "missing.mp4").getPath());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                SplitVideosTaskKt.splitVideosTask(activity, 1, paths, 20, new AtomicInteger(), continuation));
        assertEquals("An unexpected error has occurred while splitting the video.", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, so the main screen is brought back on
        // top of the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }
}
