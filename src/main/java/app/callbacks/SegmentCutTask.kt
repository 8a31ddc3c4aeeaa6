/*
 * Cuts one segment of the editor's video into its own file on the IO dispatcher, then advances the
 * shared counter that is shown as progress.
 */
package app.callbacks

import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

suspend fun EditorActivity.segmentCutTask(
    file: File,
    index: Int,
    segmentDurationInSeconds: Int,
    lastSegmentDurationInMS: Int?,
    segmentCount: AtomicInteger,
    duration: Int
) {
    // index is one-based: index 3 with 15-second segments starts at 30000 ms.
    val startTimeMS = (index - 1) * segmentDurationInSeconds * 1000

    withContext(Dispatchers.IO) {
        videoMuxCoroutine(file, startTimeMS, lastSegmentDurationInMS)
    }

    // incrementAndGet keeps the count exact while the cuts in a batch finish concurrently.
    binding.processingVideoLayout.txtProgressbar.text = "${segmentCount.incrementAndGet()} / $duration"
}

/** Cuts [file] from the editor's video through [VideoMuxCoroutine], blocking the calling thread. */
fun EditorActivity.videoMuxCoroutine(file: File, startMs: Int, endMs: Int?) {
    VideoMuxCoroutine(this, file, startMs, endMs, null).invokeSuspend(Unit)
}
