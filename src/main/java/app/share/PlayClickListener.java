/*
 * Handles a tap on a segment's play image by opening PlayerActivity for just that one segment
 * file, then logs a play_story analytics event. The adapter supplies the context, the segment list
 * and the total and per-segment durations, which together give the length passed to the player.
 */
package app.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import collections.ArrayCollection;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;

import java.util.ArrayList;

import app.intrinsics.KotlinIntrinsics;

public final class PlayClickListener implements View.OnClickListener {
    public final SegmentAdapter adapter;
    public final String videoSegmentPath;
    public final int position;

    @Override
    public final void onClick(View view) {
        SegmentAdapter adapter = this.adapter;
        // The three fields are set only by the constructor, so these checks fail fast when the
        // listener was built with a null adapter or path.
        KotlinIntrinsics.checkNotNullParameter("this$0", adapter);
        String videoSegmentPath = this.videoSegmentPath;
        KotlinIntrinsics.checkNotNullParameter("$videoSegmentPath", videoSegmentPath);

        Intent intent = new Intent(adapter.context, PlayerActivity.class);
        String[] strArr = {videoSegmentPath};
        // The player takes a list of paths; here it always holds a single entry.
        intent.putStringArrayListExtra("splittedVideosPaths", new ArrayList<>(new ArrayCollection(strArr)));
        int position = this.position;
        // The last segment only lasts for the remainder of the total duration, or a full segment
        // when there is none
        long longValue = ((position == adapter.segments.size() - 1) ? (adapter.durationMs % (adapter.segmentSeconds * 1000) == 0 ? adapter.segmentSeconds * 1000 : adapter.durationMs % (adapter.segmentSeconds * 1000)) : adapter.segmentSeconds * 1000);
        // Example: with durationMs 65000 and segmentSeconds 15, every row but the last gets 15000,
        // and the last gets 65000 % 15000 = 5000; with durationMs 60000 the remainder is 0, so the
        // last row gets a full 15000.
        intent.putExtra("totalDurationInMS", longValue);
        // Whole seconds plus four, narrowed to int: 5000 ms gives 5 + 4 = 9, and 5999 ms gives 9
        // as well, because the long division drops the fraction.
        intent.putExtra("segmentDurationInSeconds", (int) ((longValue / 1000) + 4));
        // Story numbers are 1-based, so they match the counter shown on the row.
        intent.putExtra("storyNumber", position + 1);
        adapter.context.startActivity(intent);

        Bundle bundle = new Bundle();
        bundle.putString("content", "play one");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(adapter.context);
        instance.logEvent("play_story", bundle);

    }

    public PlayClickListener(SegmentAdapter segmentAdapter, String videoSegmentPath, int position) {
        this.adapter = segmentAdapter;
        this.videoSegmentPath = videoSegmentPath;
        this.position = position;
    }
}
