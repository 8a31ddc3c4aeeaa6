/*
 * Opens EditorActivity on a video described by EditorTestVideo and checks how it is split into
 * stories. The number of stories comes from the video's duration and the story length, and the
 * progress bar holds one step per story. Other tests cover the plus and minus limits, the platform
 * presets that set a length and highlight icons, player and bar navigation, a video with no
 * duration, and state kept across recreation. Every test calls describe before open, because the
 * activity reads the metadata when it is created.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * The progress bar's step count is the number of stories, so tests read it directly instead of
     * counting files.
     */
    private static int stories(EditorActivity activity) {
        return activity.binding.progressbar.progressStepsCount;
    }

    @Test
    public void opensTheVideoAsStoriesOfTheLastLength() {
        // 61,500 ms at the default 15 s gives 4 full stories (60,000 ms) plus 1,500 ms left over;
        // a remainder of at least a second becomes a fifth story.
        EditorTestVideo.describe(61_500, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        assertEquals(5, stories(activity));
        assertEquals("5 stories", activity.getSupportActionBar().getTitle().toString());
        assertEquals("15", activity.binding.storyLengthTxtView.getText().toString());
        assertEquals(activity.getString(R.string.story_length_text, 15), activity.binding.storyLengthDescTxtView.getText().toString());
        assertEquals(ExoPlayer.REPEAT_MODE_ALL, ((player.PlayerController) activity.getPlayer()).exoPlayer.getRepeatMode());
    }

    @Test
    public void aLastRemainderUnderASecondIsNoStoryAndAnExactMultipleKeepsEveryStory() {
        // 60,400 ms gives 4 full stories and 400 ms left over; that is under a second, so it is
        // dropped and the bar's total is cut to 60,000.
        EditorTestVideo.describe(60_400, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        assertEquals(4, stories(activity));
        assertEquals(60_000, activity.binding.progressbar.getTotalVideoDurationInMS());
        // An exact multiple (60,000 / 15,000 = 4) must not add an empty fifth story.
        activity.durationInMillis = 60_000;
        activity.applyStorySplitLength(15);
        assertEquals(4, stories(activity));
    }

    @Test
    public void aVideoWithoutADurationIsReportedAndClosed() {
        EditorTestVideo.describe(0, "1280");
        // The crash count is taken before opening because other tests may already have recorded
        // errors.
        int reported = FirebaseCrashlytics.getInstance().recorded.size();
        EditorActivity activity = EditorTestVideo.open().get();
        assertEquals("Failed to read video, please try another video file.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(reported + 1, FirebaseCrashlytics.getInstance().recorded.size());
    }

    @Test
    public void plusAndMinusStopAtTheLimitsAndComeBack() {
        EditorTestVideo.describe(61_500, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        // 998 plus one reaches the upper limit of 999, which disables plus and tints it with the
        // given colour; one minus re-enables plus and clears the tint.
        activity.applyStorySplitLength(998);
        activity.binding.increaseStoryLengthImgView.performClick();
        assertEquals("999", activity.binding.storyLengthTxtView.getText().toString());
        assertFalse(activity.binding.increaseStoryLengthImgView.isEnabled());
        assertEquals(0x77000000, activity.binding.increaseStoryLengthImgView.getImageTintList().getDefaultColor());
        activity.binding.decreaseStoryLengthImgView.performClick();
        assertEquals("998", activity.binding.storyLengthTxtView.getText().toString());
        assertTrue(activity.binding.increaseStoryLengthImgView.isEnabled());
        assertNull(activity.binding.increaseStoryLengthImgView.getImageTintList());

        // 4 minus one reaches the lower limit of 3 and disables minus; back at 4 s, 61,500 ms
        // gives 15 full stories plus a 1,500 ms remainder, so 16.
        activity.applyStorySplitLength(4);
        activity.binding.decreaseStoryLengthImgView.performClick();
        assertEquals("3", activity.binding.storyLengthTxtView.getText().toString());
        assertFalse(activity.binding.decreaseStoryLengthImgView.isEnabled());
        activity.binding.increaseStoryLengthImgView.performClick();
        assertEquals("4", activity.binding.storyLengthTxtView.getText().toString());
        assertTrue(activity.binding.decreaseStoryLengthImgView.isEnabled());
        assertEquals(16, stories(activity));
    }

    /**
     * A selected preset icon is scaled to 1.2 and tinted with its platform colour.
     */
    private static void assertSelected(EditorActivity activity, ImageView icon, int color) {
        assertEquals(1.2f, icon.getScaleX(), 0.01f);
        assertEquals(ContextCompat.getColor(activity, color), ImageViewCompat.getImageTintList(icon).getDefaultColor());
    }

    @Test
    public void presetsSetTheirLengthAndHighlightTheirIcons() {
        EditorTestVideo.describe(61_500, "1280");
        EditorActivity activity = EditorTestVideo.open().get();
        activity.binding.tiktok.performClick();
        // Idling the main looper for a second lets the scale and tint animations finish before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60", activity.binding.storyLengthTxtView.getText().toString());
        // TikTok and Snapchat share the 60 s length, so choosing either one highlights both.
        assertSelected(activity, activity.binding.tiktok, R.color.selected_tiktok_color);
        assertSelected(activity, activity.binding.snapchat, R.color.selected_snapchat_color);

        activity.binding.facebook.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20", activity.binding.storyLengthTxtView.getText().toString());
        assertSelected(activity, activity.binding.facebook, R.color.selected_facebook_color);
        // Changing the preset puts the previous icons back to scale 1 and the unselected tint.
        assertEquals(1f, activity.binding.tiktok.getScaleX(), 0.01f);
        assertEquals(ContextCompat.getColor(activity, R.color.unselected_img_color),
                ImageViewCompat.getImageTintList(activity.binding.snapchat).getDefaultColor());

        // The length text changes at once, so these clicks need no idling.
        activity.binding.whatsapp.performClick();
        assertEquals("30", activity.binding.storyLengthTxtView.getText().toString());
        activity.binding.instagram.performClick();
        assertEquals("15", activity.binding.storyLengthTxtView.getText().toString());
        activity.binding.snapchat.performClick();
        assertEquals("60", activity.binding.storyLengthTxtView.getText().toString());
    }

    @Test
    public void prevAndNextMoveThePlayerAndTheBarWhichPausesWithTheScreen() throws Exception {
        // Frames (and so the story bar) advance only with the clock.
        ShadowChoreographer.setPaused(true);
        // The 61.5 s video at 15 s gives 5 stories, so the player's playlist should hold 5 items.
        EditorTestVideo.describe(61_500, "1280");
        ActivityController<EditorActivity> controller = EditorTestVideo.open();
        EditorActivity activity = controller.get();
        // Pausing the activity stops the story bar, and resuming starts it again.
        controller.pause();
        assertFalse(activity.binding.progressbar.isProgressRunning);
        controller.resume();
        assertTrue(activity.binding.progressbar.isProgressRunning);
        ExoPlayer player = ((player.PlayerController) activity.getPlayer()).exoPlayer;
        // The playlist is built asynchronously, so the clicks wait until all 5 windows exist.
        EditorTestVideo.await(() -> player.getCurrentTimeline().getWindowCount() == 5);
        activity.binding.nextStoryView.performClick();
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(1, activity.binding.progressbar.currentStep());
        activity.binding.nextStoryView.performClick();
        assertEquals(2, activity.binding.progressbar.currentStep());
        activity.binding.prevStoryView.performClick();
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(1, activity.binding.progressbar.currentStep());
        // From the last item (index 4), next wraps to the first story. The wrap finishes
        // asynchronously, so the test waits until the bar is back at step 0.
        player.seekToDefaultPosition(4);
        activity.binding.nextStoryView.performClick();
        EditorTestVideo.await(() -> activity.binding.progressbar.currentStep() == 0);
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertEquals(0, activity.binding.progressbar.currentStep());
    }

    @Test
    public void theLengthAndDurationSurviveRecreation() {
        EditorTestVideo.describe(61_500, "1280");
        ActivityController<EditorActivity> controller = EditorTestVideo.open();
        // Facebook sets 20 s; after recreation, 61,500 ms at 20 s gives 3 full stories plus a
        // 1,500 ms remainder, so 4.
        controller.get().binding.facebook.performClick();
        controller.recreate();
        EditorActivity activity = controller.get();
        assertEquals("20", activity.binding.storyLengthTxtView.getText().toString());
        assertEquals(61_500, activity.durationInMillis);
        assertEquals(4, stories(activity));
    }
}
