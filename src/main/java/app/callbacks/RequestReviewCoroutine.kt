/*
 * Asks the Play review manager for review info, launches the in-app review flow on the editor
 * activity, waits for that flow's task, and then logs a "user_rating" analytics event with an
 * empty bundle.
 */
package app.callbacks

import android.os.Bundle
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity
import kotlinx.coroutines.tasks.await

class RequestReviewCoroutine(
    private val reviewManager: ReviewManager,
    private val activity: EditorActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form EditorActivity launches in its lifecycle scope. */
    constructor(reviewManager: ReviewManager, activity: EditorActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(reviewManager, activity)

    /**
     * The scope argument is ignored; both invoke forms run the same review sequence.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val editor = activity
        val info = reviewManager
            .requestReview()

        // await suspends until the launch task completes and rethrows its failure, in which case
        // the event below is not logged.
        reviewManager
            .launchReviewFlow(editor, info)
            .await()


        val bundle = Bundle()
        val analytics = FirebaseAnalytics.getInstance(editor)
        analytics.logEvent("user_rating", bundle)
    }
}
