/*
 * Inflates the share screen's layout once and looks up its progress view, buttons and list,
 * keeping them in public final fields. Callers get them through the static inflate method, because
 * the constructor is private.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrato.storycutter.slicer.splitter.forinstagram.R;

/**
 * View binding of activity_video_share.
 */
public final class ActivityVideoShareBinding {
    public final View root;
    public final View saveAllProgress;
    public final View saveAllButton;
    public final View newVideo;
    public final View playAll;
    public final View shareAll;
    public final RecyclerView recyclerView;

    /**
     * Each lookup runs once, here. A field is null if the inflated layout has no view with that
     * id.
     */
    private ActivityVideoShareBinding(View root) {
        this.root = root;
        this.saveAllProgress = root.findViewById(R.id.save_all_progress);
        this.saveAllButton = root.findViewById(R.id.save_all_btn);
        this.newVideo = root.findViewById(R.id.new_video_btn);
        this.playAll = root.findViewById(R.id.play_all_btn);
        this.shareAll = root.findViewById(R.id.share_all_btn);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityVideoShareBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attach set to false returns the layout's own root, not
        // yet attached, so attaching it is left to the caller.
        return new ActivityVideoShareBinding(inflater.inflate(R.layout.activity_video_share, null, false));
    }
}
