/*
 * Splits the editor's video into numbered segment files in a fresh cache folder, cutting at most
 * four at once, then checks that every output file exists. Paths are recorded in segment order
 * before each cut starts, so index i-1 of splittedVideosPaths holds segment i. If a file is
 * missing, it shows an error and opens MainActivity. Otherwise it hides the progress layout and
 * either hands sharing to the interstitial ad's callback or opens VideoShareActivity directly.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity
import com.lorrato.storycutter.slicer.splitter.forinstagram.MainActivity
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

suspend fun EditorActivity.splitVideosTask(
    segmentDurationInSeconds: Int,
    splittedVideosPaths: ArrayList<String>,
    segmentDurationInSeconds1: Int,
    segmentCount: AtomicInteger
) {
    val randomUUID = UUID.randomUUID().toString()
    val cacheDir = File(this.cacheDir, "story_vids")
    // Clearing the folder leaves only this run's files in it, and the UUID keeps file names apart
    // from any earlier run.
    cacheDir.deleteRecursively()
    cacheDir.mkdirs()

    // Divide cutting tasks into batches of 4
    val batchSize = 4
    // With segmentDurationInSeconds 10, the batches are 1-4, 5-8 and 9-10.
    val jobBatches = (1..segmentDurationInSeconds).chunked(batchSize)
    // coroutineScope returns only after every batch has finished, and a failing cut cancels the
    // rest and rethrows here.
    coroutineScope {
        // Segment i ends at i * segmentDurationInSeconds1 seconds, so with 15, segment 2 ends at
        // 30000 ms; the last segment gets null as its end.
        jobBatches.forEach { batch ->
            val deferreds = batch.map { i ->
                val lastDuration = if (i == segmentDurationInSeconds) null
                else (i * segmentDurationInSeconds1) * 1000
                val destinationFile = File(cacheDir, "vid$randomUUID-$i.mp4")
                // Adding the path before launching makes list order follow i rather than
                // completion order.
                splittedVideosPaths.add(destinationFile.absolutePath)
                async {
                    segmentCutTask(
                        destinationFile, i, segmentDurationInSeconds1,
                        lastDuration, segmentCount, segmentDurationInSeconds
                    )
                }
            }
            deferreds.awaitAll()  // Ensures one batch completes before moving to the next
        }
    }

    // Validation check for output files
    if (splittedVideosPaths.any { !File(it).exists() }) {
        Toast.makeText(
            this,
            "An unexpected error has occurred while splitting the video.",
            Toast.LENGTH_LONG
        ).show()

        // Navigate to the main activity
        with(Intent(this, MainActivity::class.java)) {
            // CLEAR_TOP finishes the activities above MainActivity in the task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(this)
        }
    } else {
        binding.processingVideoLayout.root.visibility = View.GONE

        // In this branch the share activity is not started here; ShareAfterAdCallback receives the
        // paths instead.
        if (isInterstitialLoading && !isInterstitialShown) {
            interstitialAd.setFullScreenContentCallback(
                ShareAfterAdCallback(this, splittedVideosPaths)
            )
        } else {
            // Start the share activity to display the split videos
            Intent(this, VideoShareActivity::class.java).apply {
                putStringArrayListExtra("splittedVideosPaths", splittedVideosPaths)
                putExtra(
                    "totalDurationInMS",
                    binding.progressbar.totalVideoDurationInMS
                )
                // toInt throws NumberFormatException if the text is not a plain integer.
                putExtra(
                    "segmentDurationInSeconds",
                    binding.storyLengthTxtView.text.toString().toInt()
                )
            }.also {
                startActivity(it)
            }
        }
    }
}

/** The split as the block EditorActivity launches: runs [splitVideosTask] in the launching scope. */
class SplitVideosTask(
    private val activity: EditorActivity,
    private val totalClips: Int,
    private val splittedVideosPaths: ArrayList<String>,
    private val storyLength: Int,
    private val segmentCount: AtomicInteger,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * totalClips goes in as segmentDurationInSeconds, the loop bound, and storyLength goes in as
     * segmentDurationInSeconds1.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        activity.splitVideosTask(totalClips, splittedVideosPaths, storyLength, segmentCount)
}
