/*
 * Opens PlayerActivity with the split segment paths and their durations as intent extras, then
 * logs a play_story analytics event marked as play all.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrato.storycutter.slicer.splitter.forinstagram.PlayerActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;
import app.intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class StoryPlayClickListener implements View.OnClickListener {
    public final VideoShareActivity activity;
    /**
     * Held as passed in; the constructor does not check it, and the null check happens only on
     * click.
     */
    public final ArrayList splittedVideosPaths;
    public final long totalDurationInMs;
    public final int segmentDurationInSeconds;

    public StoryPlayClickListener(VideoShareActivity videoShareActivity, ArrayList arrayList, long j, int i) {
        this.activity = videoShareActivity;
        this.splittedVideosPaths = arrayList;
        this.totalDurationInMs = j;
        this.segmentDurationInSeconds = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String[] strArr = VideoShareActivity.PERMISSIONS;
        Context context = this.activity;
        KotlinIntrinsics.requireNotNullParameter("this$0", context);
        ArrayList arrayList = this.splittedVideosPaths;
        KotlinIntrinsics.requireNotNullParameter("$splittedVideosPaths", arrayList);
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putStringArrayListExtra("splittedVideosPaths", arrayList);
        // The key is totalDurationInMS, with capital MS unlike the field name, so PlayerActivity
        // must read that exact key.
        intent.putExtra("totalDurationInMS", this.totalDurationInMs);
        intent.putExtra("segmentDurationInSeconds", this.segmentDurationInSeconds);
        context.startActivity(intent);
        // The event is logged only after startActivity returns; if starting the activity throws,
        // nothing is logged.
        Bundle bundle = new Bundle();
        bundle.putString("content", "play all");
        FirebaseAnalytics.getInstance(context).logEvent("play_story", bundle);
    }
}
