/*
 * describe registers a video's metadata with Robolectric's ShadowMediaMetadataRetriever and stores
 * its sample count by URI; open then starts EditorActivity on that URI. ShadowTimedExtractor reads
 * the stored count back when a data source is set, so describe must come before any split. The two
 * shadows only take effect in tests that list them in @Config. await pumps the main looper while
 * background work goes on.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** A video described to Robolectric: its metadata, and one video track of samples 100 ms apart, sample i holding i. */
final class EditorTestVideo {
    /**
     * Every test shares this URI, so each test describes it again before opening.
     */
    static final Uri URI = Uri.parse("content://videos/source.mp4");
    /**
     * A concurrent map, because extractors read it on the split's background threads.
     */
    private static final Map<String, Integer> SAMPLE_COUNTS = new ConcurrentHashMap<>();

    /** Describes a video of durationMs (samples up to it); width null leaves the size unreadable. */
    static void describe(long durationMs, String width) {
        DataSource source = DataSource.toDataSource(URI.toString());
        // Metadata values are strings, so the duration is stored in decimal, for example "61500".
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        // A null width leaves width, height, rotation and bitrate all unset, not only the width.
        if (width != null) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        }
        // Integer division gives the sample count: 31,500 ms gives 315 samples, and 0 ms gives
        // none.
        SAMPLE_COUNTS.put(URI.toString(), (int) (durationMs / 100));
    }

    static ActivityController<EditorActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("videoUri", URI);
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(EditorActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds (background threads go on meanwhile). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about 5 s, without failing; the caller's assertions
        // then catch a condition that never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs messages posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MediaExtractor over the described video: one track, sample i timed i * 100 ms. */
    @Implements(MediaExtractor.class)
    public static class ShadowTimedExtractor {
        /**
         * Each extractor keeps its own sample count, read position and track selection, so
         * separate extractors do not share position.
         */
        private int count;
        private int index;
        private boolean selected;

        @Implementation
        protected void setDataSource(Context context, Uri uri, Map<String, String> headers) {
            // An undescribed URI gets 0 samples, so every read reports end of stream.
            count = SAMPLE_COUNTS.getOrDefault(uri.toString(), 0);
        }

        @Implementation
        protected int getTrackCount() {
            return 1;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int track) {
            // 10 frames per second matches the 100 ms spacing of the samples.
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
            return format;
        }

        @Implementation
        protected void selectTrack(int track) {
            // There is only track 0; any other index is rejected.
            if (track != 0) {
                throw new IllegalArgumentException("no track " + track);
            }
            selected = true;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Turns microseconds into a sample index by flooring: 20,000,000 µs gives sample 200,
            // and 20,050,000 µs also gives 200. The mode is ignored.
            index = (int) (timeUs / 100_000);
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // -1 means end of stream, both before a track is selected and after the last sample.
            if (!selected || index >= count) {
                return -1;
            }
            // An absolute put at the offset leaves the buffer's position unchanged; the sample is
            // its own index as 4 bytes.
            buffer.putInt(offset, index);
            return 4;
        }

        @Implementation
        protected long getSampleTime() {
            // Sample i is timed at i × 100,000 µs, and -1 marks the same end condition as a read.
            return selected && index < count ? index * 100_000L : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            return 0;
        }

        @Implementation
        protected boolean advance() {
            // Moves forward first, then reports whether a sample remains; on the last sample it
            // returns false.
            return ++index < count;
        }

        @Implementation
        protected void release() {
        }
    }

    /** The real review library's fake manager in place of the Play Store service. */
    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        @Implementation
        public static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}
