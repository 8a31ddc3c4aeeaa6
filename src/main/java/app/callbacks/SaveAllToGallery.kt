/*
 * Saves the given paths to the gallery while a progress bar replaces the save-all button, then
 * marks all segments as selected, shows a toast and logs a "share" event. The view changes before
 * and after the save require invoke to run on the main thread, while the save itself runs on the
 * IO dispatcher in the given scope.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrato.storycutter.slicer.splitter.forinstagram.R
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity
import app.share.SegmentAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveAllToGallery(
    private val activity: VideoShareActivity,
    private val exporter: SegmentAdapter,
    private val paths: ArrayList<String>,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(activity.binding) {
            (saveAllButton as FloatingActionButton).visibility = View.INVISIBLE
            (saveAllProgress as ProgressBar).visibility = View.VISIBLE
        }

        val launch = coroutineScope.launch(Dispatchers.IO) {
            activity.saveUnselectedVideosTask(paths)
        }

        // join suspends until the save has finished, so progress is stopped and the list updated
        // only afterwards.
        launch.join()
        activity.stopProgress()
        // Every item is flagged selected and all of them are rebound, so the list shows each
        // segment as saved.
        exporter.selected.fill(true)
        exporter.notifyItemRangeChanged(0, exporter.itemCount)
        Toast.makeText(
                activity,
                activity.getString(R.string.saved_in_gallery),
                Toast.LENGTH_LONG
        ).show()
        with(activity.binding) {
            (saveAllButton as FloatingActionButton).visibility = View.VISIBLE
            (saveAllProgress as ProgressBar).visibility = View.GONE
        }

        val bundle = Bundle().also {
            it.putString("content", "save all gallery")
        }
        val analytics = FirebaseAnalytics.getInstance(activity)
        analytics.logEvent("share", bundle)
    }
}
