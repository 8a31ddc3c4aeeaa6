/*
 * In onAdShown, starts the share screen from the editor after flagging the editor's
 * isInterstitialShown. It passes the segment paths, the progress bar's total duration and the
 * segment length as extras, under the names VideoShareActivity reads.
 */
package app.callbacks;

import android.content.Intent;

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import java.util.ArrayList;

import app.ads.AdCallback;

/**
 * Waits for the editor's interstitial to be dismissed, then opens the share screen with the split
 * segments, as SplitVideosTask does when no ad is on screen.
 */
public final class ShareAfterAdCallback extends AdCallback {
    public final EditorActivity activity;
    public final ArrayList<String> splittedVideosPaths;

    public ShareAfterAdCallback(EditorActivity activity, ArrayList<String> splittedVideosPaths) {
        this.activity = activity;
        this.splittedVideosPaths = splittedVideosPaths;
    }

    @Override
    public void onAdShown() {
        activity.isInterstitialShown = true;
        Intent intent = new Intent(activity, VideoShareActivity.class);
        intent.putStringArrayListExtra("splittedVideosPaths", splittedVideosPaths);
        intent.putExtra("totalDurationInMS", activity.binding.progressbar.getTotalVideoDurationInMS());
        // The length is read from the story-length text view, so that view must hold a plain
        // integer such as 15; any other text makes parseInt throw NumberFormatException before the
        // share screen starts.
        intent.putExtra("segmentDurationInSeconds",
                Integer.parseInt(activity.binding.storyLengthTxtView.getText().toString()));
        activity.startActivity(intent);
    }
}
