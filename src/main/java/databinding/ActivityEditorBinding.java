/*
 * Holds the editor screen's views as public final fields, all filled by one constructor. They
 * cover the player with its previous and next tap areas, a multi-segment progress bar,
 * story-length text with increase and decrease buttons, the platform icons, a toolbar, and the
 * nested binding of the processing overlay. The constructor stores the references as passed and
 * does no lookups or checks, so whoever builds it must supply views taken from the same inflated
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorrato.storycutter.slicer.splitter.forinstagram.view.ClickableImageView;

import layouts.ViewBindingHolder;

/**
 * View binding of activity_editor.
 */
public final class ActivityEditorBinding {
    public final RelativeLayout rootView;
    /**
     * Both length buttons are ClickableImageView, so disabling either one also dims it to half
     * alpha.
     */
    public final ClickableImageView decreaseStoryLengthImgView;
    public final ImageView facebook;
    public final ClickableImageView increaseStoryLengthImgView;
    public final ImageView instagram;
    /**
     * The processing overlay keeps its own binding type, so its title, progress text and animation
     * are reached through this holder rather than as fields here.
     */
    public final ViewBindingHolder processingVideoLayout;
    public final Toolbar mToolbar;
    /**
     * The previous and next story areas are plain views, used as tap targets.
     */
    public final View nextStoryView;
    public final PlayerView playerView;
    public final View prevStoryView;
    public final ImageView snapchat;
    public final TextView storyLengthDescTxtView;
    public final TextView storyLengthTxtView;
    public final MultiProgressBar progressbar;
    public final ImageView tiktok;
    public final ImageView whatsapp;

    /**
     * Arguments are assigned one-to-one in declaration order. Swapping two views of the same type
     * would compile and go unnoticed.
     */
    public ActivityEditorBinding(RelativeLayout rootView, ClickableImageView decreaseStoryLengthImgView,
            ImageView facebook, ClickableImageView increaseStoryLengthImgView, ImageView instagram,
            ViewBindingHolder processingVideoLayout, Toolbar mToolbar, View nextStoryView, PlayerView playerView,
            View prevStoryView, ImageView snapchat, TextView storyLengthDescTxtView, TextView storyLengthTxtView,
            MultiProgressBar progressbar, ImageView tiktok, ImageView whatsapp) {
        this.rootView = rootView;
        this.decreaseStoryLengthImgView = decreaseStoryLengthImgView;
        this.facebook = facebook;
        this.increaseStoryLengthImgView = increaseStoryLengthImgView;
        this.instagram = instagram;
        this.processingVideoLayout = processingVideoLayout;
        this.mToolbar = mToolbar;
        this.nextStoryView = nextStoryView;
        this.playerView = playerView;
        this.prevStoryView = prevStoryView;
        this.snapchat = snapchat;
        this.storyLengthDescTxtView = storyLengthDescTxtView;
        this.storyLengthTxtView = storyLengthTxtView;
        this.progressbar = progressbar;
        this.tiktok = tiktok;
        this.whatsapp = whatsapp;
    }
}
