/*
 * Carries eight views in generic, letter-named fields, so one binding type can serve two different
 * layouts.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram.databinding;

import android.view.View;

/**
 * View binding shared by two layouts: the share screen's row (video_share_adapter_row) and the
 * player screen (activity_player). Fields follow the ids in alphabetical order.
 * Row: X card, Y play_img, Z save_btn, s0 savedToGalleryAnimationView, t0 share_btn,
 * u0 vid_counter_txt, v0 vid_duration_txt_view, w0 vid_thumbnail.
 * Player: X root, Y back_btn, Z next_story, s0 prev_story, u0 player_view, w0 story_progress_bar.
 */
public final class SharedViewBinding {
    public final View X;
    public final View Y;
    public final View Z;
    public final View s0;
    public final View t0;
    public final View u0;
    public final View v0;
    public final View w0;

    /**
     * Stores the views exactly as passed, with no lookups or checks. Callers cast a field to the
     * concrete type its slot holds on their screen, as the player test does with u0 and w0.
     */
    public SharedViewBinding(View X, View Y, View Z, View s0, View t0, View u0, View v0, View w0) {
        this.X = X;
        this.Y = Y;
        this.Z = Z;
        this.s0 = s0;
        this.t0 = t0;
        this.u0 = u0;
        this.v0 = v0;
        this.w0 = w0;
    }
}
