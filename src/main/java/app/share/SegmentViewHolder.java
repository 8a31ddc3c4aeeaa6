/*
 * Resolves the seven child views of an inflated segment row by ID and stores them in a binding
 * that the adapter reads when it binds the row. The lookups run in a fixed order and stop at the
 * first ID that is not found. The last ID tried is then reported by resource name in a
 * NullPointerException, so a holder is never left without a binding.
 */
package app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import views.ViewBinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;
import com.lorrato.storycutter.slicer.splitter.forinstagram.view.NonReplayLottieAnimationView;
import com.lorrato.storycutter.slicer.splitter.forinstagram.databinding.SharedViewBinding;

import recycler.BaseViewHolder;

public final class SegmentViewHolder extends BaseViewHolder {
    public final SharedViewBinding binding;

    public SegmentViewHolder(View view) {
        super(view);

        // id always holds the ID last looked up, so it names the missing view when the chain falls
        // through.
        int id = R.id.play_img;
        ImageView imageView = (ImageView) ViewBinder.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.save_btn;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBinder.findChildViewById(view, id);
            if (floatingActionButton != null) {
                id = R.id.savedToGalleryAnimationView;
                NonReplayLottieAnimationView nonReplayLottieAnimationView = (NonReplayLottieAnimationView) ViewBinder.findChildViewById(view, id);
                if (nonReplayLottieAnimationView != null) {
                    id = R.id.share_btn;
                    FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBinder.findChildViewById(view, id);
                    if (floatingActionButton2 != null) {
                        id = R.id.vid_counter_txt;
                        TextView textView = (TextView) ViewBinder.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.vid_duration_txt_view;
                            TextView textView2 = (TextView) ViewBinder.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.vid_thumbnail;
                                ImageView imageView2 = (ImageView) ViewBinder.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    // The root view is cast to CardView, so the row layout's root
                                    // must be a CardView or this cast throws. Returning here skips
                                    // the throw below.
                                    this.binding = new SharedViewBinding((CardView) view, imageView, floatingActionButton, nonReplayLottieAnimationView, floatingActionButton2, textView, textView2, imageView2);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
