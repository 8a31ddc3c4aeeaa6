/*
 * Passes each split video whose segment the adapter marks unselected to GallerySaver.saveVideo, in
 * index order.
 */
package app.callbacks

import app.share.SegmentAdapter
import app.share.GallerySaver
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun VideoShareActivity.saveUnselectedVideosTask(splittedVideosPaths: ArrayList<String>) {
    val adapter = binding.recyclerView.adapter as SegmentAdapter
    // selected and splittedVideosPaths share indices; index 0 is saved as STORY1_ plus a
    // millisecond timestamp.
    adapter.selected.indices.map { i ->
        if (!adapter.selected[i]) GallerySaver.saveVideo(
            applicationContext,
            splittedVideosPaths[i],
            "STORY" + (i + 1) + "_" + SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.US
            ).format(System.currentTimeMillis()) + ".mp4"
        )
    }
}
