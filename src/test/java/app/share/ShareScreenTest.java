/*
 * Drives the share screen under Robolectric. open writes small segment files into the cache,
 * starts VideoShareActivity with their paths and timing extras, and lays out its RecyclerView so
 * that every row has a bound view holder. The tests then click views on rows or on the screen.
 * They check the started intents, the MediaStore inserts and bytes written through the shadow
 * content resolver, the adapter's selected flags, toasts and the last analytics event. paths and
 * activity are per-test state: open fills them, and the helpers and assertions read them.
 */
package app.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private final ArrayList<String> paths = new ArrayList<>();
    private VideoShareActivity activity;

    /** Writes count segment files under the cache and opens the share screen on them. */
    private VideoShareActivity open(int count, long totalMs, int segmentSeconds) throws Exception {
        // FileProvider keeps each authority's roots for the process; every test has its own data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story_vids");
        dir.mkdirs();
        for (int i = 1; i <= count; i++) {
            File file = new File(dir, "vid-" + i + ".mp4");
            // Each file holds the text "segment i". The save tests compare the bytes that reach
            // the gallery against that text.
            Files.write(file.toPath(), ("segment " + i).getBytes());
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShareActivity.class)
                .putStringArrayListExtra("splittedVideosPaths", paths)
                .putExtra("totalDurationInMS", totalMs)
                .putExtra("segmentDurationInSeconds", segmentSeconds);
        // setup() takes the activity through create, start and resume, so the adapter is attached
        // before the list is measured.
        activity = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // An explicit measure and layout at 1080 by 8000 pixels creates the row holders. row
        // depends on this, because findViewHolderForAdapterPosition only finds holders that have
        // been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return activity;
    }

    private SharedViewBinding row(int position) {
        // A position with no laid-out holder yields null, and the field access on it then throws
        // NullPointerException.
        return ((SegmentViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(position)).binding;
    }

    private Bundle lastEvent(String name) {
        // Takes the most recent recorded event, asserts its name and returns its parameter bundle.
        // An empty event list throws IndexOutOfBoundsException here.
        List<android.util.Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        android.util.Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals(name, last.first);
        return last.second;
    }

    private List<ShadowContentResolver.InsertStatement> inserts() {
        return shadowOf(activity.getContentResolver()).getInsertStatements();
    }

    /** The gallery's files: MediaStore items 1 to 3 as the shadow resolver numbers them. */
    private List<ByteArrayOutputStream> gallery() {
        List<ByteArrayOutputStream> files = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            files.add(file);
            // Each stream is registered under the id the shadow resolver gives to the first,
            // second and third insert. The bytes of each saved video therefore land in the
            // matching stream.
            shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), id), file);
        }
        return files;
    }

    private void idleUntilAllSaved(SegmentAdapter adapter) throws InterruptedException {
        // Polls up to 200 times, idling the main looper and sleeping 10 ms between checks, which
        // gives the saves about two seconds. On timeout it returns quietly and leaves the caller's
        // assertions to fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (boolean saved : adapter.selected) {
                all &= saved;
            }
            if (all) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void listsOneRowPerSegmentWithRangeNumberAndThumbnail() throws Exception {
        // Three 30-second segments over 65 seconds: position 1 spans 30 to 60 s, and the last
        // position is cut short at 65 s, giving 01:00 - 01:05. Numbers start at 1, so position 2
        // shows 3.
        open(3, 65_000L, 30);
        assertEquals(3, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("00:30 - 01:00", ((TextView) row(1).v0).getText().toString());
        assertEquals("01:00 - 01:05", ((TextView) row(2).v0).getText().toString());
        assertEquals("3", ((TextView) row(2).u0).getText().toString());
        // A BitmapImageViewTarget on the same image view finds the request Glide left on that
        // view, which shows that a load was started for row 0.
        assertNotNull(new BitmapImageViewTarget((android.widget.ImageView) row(0).w0).getRequest());
        assertEquals(View.VISIBLE, row(0).Z.getVisibility());
        assertEquals(View.GONE, row(0).s0.getVisibility());
    }

    @Test
    public void shareOneSendsTheSegmentThroughAChooser() throws Exception {
        open(2, 60_000L, 30);
        row(1).t0.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("vid-2.mp4"));
        assertEquals("share one", lastEvent("share").getString("content"));
    }

    @Test
    public void saveOneStoresTheFileAndMarksTheRowUntilAllAreSaved() throws Exception {
        open(2, 60_000L, 30);
        ByteArrayOutputStream copied = gallery().get(0);
        // gallery() registered the streams before the click, so the bytes copied for the first
        // insert are captured in copied.
        row(1).Z.performClick();

        ContentValues values = inserts().get(0).getContentValues();
        // The display name is STORY, the 1-based segment number, an underscore, a timestamp down
        // to milliseconds, and .mp4. Position 1 therefore starts with STORY2_.
        assertTrue(values.getAsString(MediaStore.Video.Media.DISPLAY_NAME).matches("STORY2_\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d{3}\\.mp4"));
        assertEquals("segment 2", copied.toString());
        SegmentAdapter adapter = (SegmentAdapter) activity.binding.recyclerView.getAdapter();
        assertArrayEquals(new boolean[]{false, true}, adapter.selected);
        assertEquals(View.INVISIBLE, row(1).Z.getVisibility());
        assertEquals(View.VISIBLE, row(1).s0.getVisibility());
        assertEquals(activity.getString(R.string.saved_in_gallery), ShadowToast.getTextOfLatestToast());
        assertEquals("save one gallery", lastEvent("share").getString("content"));
        // With position 0 still unsaved the save-all button stays visible. Saving position 0 as
        // well flips every flag to true, and the button becomes GONE.
        assertEquals(View.VISIBLE, activity.binding.saveAllButton.getVisibility());

        row(0).Z.performClick();
        assertEquals(View.GONE, activity.binding.saveAllButton.getVisibility());
    }

    @Test
    public void belowAndroid10WithoutPermissionASaveAsksForItAndSavesNothing() throws Exception {
        open(2, 60_000L, 30);
        int sdk = android.os.Build.VERSION.SDK_INT;
        // SDK_INT is forced to 28 only around the click and is restored in finally, so the
        // assertions and later tests see the real level.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        try {
            row(0).Z.performClick();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
        // The click only requests REQUIRED_PERMISSIONS: no insert reaches the resolver and no flag
        // is set.
        assertArrayEquals(VideoShareActivity.REQUIRED_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(inserts().isEmpty());
        assertArrayEquals(new boolean[]{false, false}, ((SegmentAdapter) activity.binding.recyclerView.getAdapter()).selected);
    }

    @Test
    public void saveAllStoresOnlyTheUnsavedSegmentsAndMarksEveryRow() throws Exception {
        open(3, 90_000L, 30);
        gallery();
        // Position 0 is saved alone first, so save all stores just the two others. Three inserts
        // follow in total, position 0's and then positions 1 and 2 in order, as the STORY2_ and
        // STORY3_ prefixes show.
        row(0).Z.performClick();
        activity.binding.saveAllButton.performClick();
        SegmentAdapter adapter = (SegmentAdapter) activity.binding.recyclerView.getAdapter();
        // Save all is not finished when the click returns, so the test polls until every flag is
        // true before asserting.
        idleUntilAllSaved(adapter);

        assertArrayEquals(new boolean[]{true, true, true}, adapter.selected);
        assertEquals(3, inserts().size());
        assertTrue(inserts().get(1).getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME).startsWith("STORY2_"));
        assertTrue(inserts().get(2).getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME).startsWith("STORY3_"));
        assertEquals(View.GONE, activity.binding.saveAllProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.saveAllButton.getVisibility());
        // Laying the list out again lets the holders reflect the adapter's updated flags before
        // position 2 is checked.
        activity.binding.recyclerView.layout(0, 0, 1080, 8000);
        assertEquals(View.VISIBLE, row(2).s0.getVisibility());
        assertEquals("save all gallery", lastEvent("share").getString("content"));
    }

    @Test
    public void playOneOpensThePlayerOnThatSegmentWithAFullLastStory() throws Exception {
        open(3, 90_000L, 30);
        // Playing the third of three 30-second segments over 90 s sends only that path. The intent
        // carries a total of 30000 ms, storyNumber 3 and a segment length of 34 rather than 30.
        row(2).Y.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of(paths.get(2)), intent.getStringArrayListExtra("splittedVideosPaths"));
        assertEquals(30_000L, intent.getLongExtra("totalDurationInMS", -1));
        assertEquals(34, intent.getIntExtra("segmentDurationInSeconds", -1));
        assertEquals(3, intent.getIntExtra("storyNumber", -1));
        assertEquals("play one", lastEvent("play_story").getString("content"));
    }

    @Test
    public void playAllOpensThePlayerOnEverySegment() throws Exception {
        open(3, 65_000L, 30);
        activity.binding.playAll.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Play all passes the full path list and the screen's original 65000 ms and 30 s through
        // unchanged.
        assertEquals(paths, intent.getStringArrayListExtra("splittedVideosPaths"));
        assertEquals(65_000L, intent.getLongExtra("totalDurationInMS", -1));
        assertEquals(30, intent.getIntExtra("segmentDurationInSeconds", -1));
        assertEquals("play all", lastEvent("play_story").getString("content"));
    }
}
