/*
 * Groups the views of the processing overlay with the overlay's root: the inner loading layout,
 * title, description, progress text and animation. A single constructor fills them.
 */
package layouts;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of the included processing layout (layout_processing_video).
 */
public final class ViewBindingHolder {
    public final ConstraintLayout root;
    public final ConstraintLayout loadingLayoutId;
    public final TextView processingVideoDesc;
    public final TextView processingVideoTitle;
    public final LottieAnimationView storycutAnimation;
    public final TextView txtProgressbar;

    /**
     * Stores the references as passed, with no lookups. Finding them in the inflated overlay is up
     * to the caller.
     */
    public ViewBindingHolder(ConstraintLayout root, ConstraintLayout loadingLayoutId, TextView processingVideoDesc,
            TextView processingVideoTitle, LottieAnimationView storycutAnimation, TextView txtProgressbar, int unused) {
        this.root = root;
        this.loadingLayoutId = loadingLayoutId;
        this.processingVideoDesc = processingVideoDesc;
        this.processingVideoTitle = processingVideoTitle;
        this.storycutAnimation = storycutAnimation;
        this.txtProgressbar = txtProgressbar;
    }
}
