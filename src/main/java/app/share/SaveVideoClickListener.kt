/*
 * Handles a tap on a segment's save control. Below Android 10 without storage permission, it only
 * requests permission and stops. Otherwise it saves the segment file to the gallery under a
 * timestamped name and marks the position in the adapter's selected array. It then swaps the
 * button for an animation, notifies the activity once every entry is marked, and logs an analytics
 * event.
 */
package app.share

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrato.storycutter.slicer.splitter.forinstagram.R
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity
import com.lorrato.storycutter.slicer.splitter.forinstagram.view.NonReplayLottieAnimationView

import java.text.SimpleDateFormat
import java.util.Locale

import compat.PermissionHelper

class SaveVideoClickListener(
    val segmentAdapter: SegmentAdapter,
    val holder: SegmentViewHolder,
    val position: Int,
    val videoSegmentPath: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws unless the adapter's context is a VideoShareActivity.
        val activity = this.segmentAdapter.context as VideoShareActivity

        // Below Android 10 the storage permission is needed before saving to the gallery
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !activity.hasStoragePermission()) {
            // Nothing is saved on this tap, so the user must tap again after granting.
            PermissionHelper.requestPermissions(activity, VideoShareActivity.REQUIRED_PERMISSIONS, 11)
            return
        }

        // Millisecond precision keeps names of quick repeated saves distinct; position 0 yields a
        // name starting STORY1_.
        val timestamp =
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        GallerySaver.saveVideo(holder.itemView.context, videoSegmentPath, "STORY${position + 1}_${timestamp}.mp4")
        // Must precede the check below so this segment counts as saved.
        segmentAdapter.selected[position] = true
        (holder.binding.Z as FloatingActionButton).visibility = View.INVISIBLE
        (holder.binding.s0 as NonReplayLottieAnimationView).visibility = View.VISIBLE
        val lottieView: LottieAnimationView = holder.binding.s0 as NonReplayLottieAnimationView
        lottieView.playAnimation()
        Toast.makeText(activity, activity.getString(R.string.saved_in_gallery), Toast.LENGTH_LONG)
            .show()

        // Every segment has been saved once no unsaved entry is left
        val hasUnsavedSegment = segmentAdapter.selected.indexOfFirst { !it } >= 0
        // An empty selected array also counts as all saved, since indexOfFirst returns -1.
        if (!hasUnsavedSegment) {
            activity.onAllSegmentsSaved()
        }

        FirebaseAnalytics.getInstance(activity).logEvent("share", Bundle().apply {
            putString("content", "save one gallery")
        })
    }
}
