/*
 * Drives the story player screen under Robolectric. open writes numbered one-byte files to the
 * cache folder and starts the activity with their paths, a total length and a 15-second segment.
 * Each test then clicks the shared binding's views, or calls the player listener directly, and
 * checks the player's index and position and the progress bar's fields. On this screen u0 holds
 * the player view and w0 the progress bar. The player is released after every test.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.PlayerController;
import progress.MultiProgressBarUpdateListener;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private PlayerActivity activity;

    /**
     * Files are numbered from 1 so they are named story-1, story-2 and so on. The total length is
     * count × 15000 ms, for example 45000 for three files, one 15-second segment each.
     */
    private PlayerActivity open(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 1; i <= count; i++) {
            File file = new File(dir, "story-" + i + ".mp4");
            Files.write(file.toPath(), new byte[]{(byte) i});
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putStringArrayListExtra("splittedVideosPaths", paths)
                .putExtra("totalDurationInMS", count * 15_000L)
                .putExtra("segmentDurationInSeconds", 15);
        // setup() takes the activity through create, start and resume, so the player and bar exist
        // before any test reads them.
        activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Releases the player after every test. The null check covers a test that failed before open
     * assigned the activity.
     */
    @After
    public void release() {
        if (activity != null) {
            ((PlayerController) activity.getPlayer()).release();
        }
    }

    private PlayerController player() {
        return (PlayerController) activity.getPlayer();
    }

    private MultiProgressBar bar() {
        // The cast fails if this screen's binding puts something other than the progress bar in
        // w0.
        return (MultiProgressBar) activity.binding.w0;
    }

    @Test
    public void playsTheFilesInOrderWithOneBarStepEach() throws Exception {
        open(3);
        assertEquals(3, player().getMediaItemCount());
        // Index 1 must be the second file written, story-2, so the media items follow the order of
        // the path list.
        assertEquals("story-2.mp4", new File(player().getMediaItemAt(1).localConfiguration.uri.getPath()).getName());
        assertEquals(Player.REPEAT_MODE_ALL, player().getRepeatMode());
        assertSame(player(), ((PlayerView) activity.binding.u0).getPlayer());
        assertSame(player(), activity.getPlayer());
        // One bar step for each file, so three files give three steps.
        assertEquals(3, bar().progressStepsCount);
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        open(2);
        activity.binding.Y.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previousRestartsTheFirstStoryAndOtherwiseStepsBack() throws Exception {
        open(3);
        // Five seconds into the first story, "previous" must seek back to 0 and clear the bar
        // rather than move to another story.
        player().seekTo(0, 5_000L);
        activity.binding.s0.performClick();
        assertEquals(0, player().getCurrentMediaItemIndex());
        assertEquals(0L, player().getCurrentPosition());
        assertEquals(0f, bar().currentProgress, 0f);

        player().seekToDefaultPosition(2);
        // Sets the bar as if two steps had filled, as on the third story. Stepping back to index 1
        // must leave exactly one step.
        bar().currentProgress = 2 * bar().progressPerStep;
        activity.binding.s0.performClick();
        assertEquals(1, player().getCurrentMediaItemIndex());
        assertEquals(bar().progressPerStep, bar().currentProgress, 0f);
    }

    @Test
    public void nextMovesOnOneStoryAndStepsTheBarAfterTheFirst() throws Exception {
        open(3);
        // Leaving the first story keeps the bar at zero. The following click adds one step to
        // whatever the bar held: one step becomes two.
        activity.binding.Z.performClick();
        assertEquals(1, player().getCurrentMediaItemIndex());
        assertEquals(0f, bar().currentProgress, 0f);

        bar().currentProgress = bar().progressPerStep;
        activity.binding.Z.performClick();
        assertEquals(2, player().getCurrentMediaItemIndex());
        assertEquals(2 * bar().progressPerStep, bar().currentProgress, 0f);

        // From the last story, "next" wraps to index 0, matching the repeat-all mode checked in
        // the first test.
        activity.binding.Z.performClick();
        assertEquals(0, player().getCurrentMediaItemIndex());
    }

    @Test
    public void readyStartsTheBarAndReturningToTheFirstStoryRestartsIt() throws Exception {
        open(3);
        // The cast assumes that the first listener registered on the player is the bar's playback
        // listener.
        ProgressBarPlaybackListener listener = (ProgressBarPlaybackListener) player().listeners.iterator().next();
        // Calling the listener directly stands in for the player reaching the ready state. The bar
        // must start running.
        listener.onPlaybackStateChanged(Player.STATE_READY);
        assertTrue(bar().isProgressRunning);

        bar().currentProgress = 2 * bar().progressPerStep;
        app.player.PlaybackPosition position = new app.player.PlaybackPosition(null);
        // An automatic transition with the bar two steps in must put it back to zero and keep it
        // running, as when repeat-all wraps to the first story.
        listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_AUTO_TRANSITION, position, position);
        assertEquals(0f, bar().currentProgress, 0f);
        assertTrue(bar().isProgressRunning);
    }

    @Test
    public void barAnimationFillsAStepAndDetachesAtItsEnd() throws Exception {
        open(3);
        MultiProgressBar bar = bar();
        float max = bar.progressPerStep * bar.progressStepsCount;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, max);
        // A null interpolator makes the animator linear, so each fraction maps straight to value =
        // fraction × max.
        animator.setInterpolator(null);
        animator.addUpdateListener(new MultiProgressBarUpdateListener(bar, max));

        // With three steps, max is 3 steps. At 0.5 the value is 1.5 steps, which falls in step 1.
        // The first report of step 1 snaps progress to exactly one step.
        animator.setCurrentFraction(0.5f);
        assertEquals(1, bar.lastReportedStep);
        assertEquals(bar.progressPerStep, bar.currentProgress, 0f);
        assertTrue(bar.isProgressRunning);
        // At 0.6 the value is 1.8 steps, still step 1, so progress and animated progress now
        // follow the value itself.
        animator.setCurrentFraction(0.6f);
        assertEquals(0.6f * max, bar.currentProgress, 0.01f);
        assertEquals(0.6f * max, bar.animatedProgress, 0.01f);

        // Reaching the end stops the bar, resets lastReportedStep to -1 and zeroes
        // animatedProgress. The later 0.2 frame leaves -1 in place, showing the listener no longer
        // reacts.
        animator.setCurrentFraction(1f);
        assertFalse(bar.isProgressRunning);
        assertEquals(-1, bar.lastReportedStep);
        assertEquals(0f, bar.animatedProgress, 0f);
        animator.setCurrentFraction(0.2f);
        assertEquals(-1, bar.lastReportedStep);
        // Runs any main-looper work still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
