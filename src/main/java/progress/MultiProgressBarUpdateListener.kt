/*
 * Turns an animator's values into MultiProgressBar state. When a value enters a new step, progress
 * snaps to that step's boundary. Within the same step it follows the raw value, and a value equal
 * to startValue resets the bar.
 */
package progress

import android.animation.ValueAnimator
import com.genius.multiprogressbar.MultiProgressBar

class MultiProgressBarUpdateListener(
    private val progressBar: MultiProgressBar,
    private val startValue: Float
) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Stays true when this frame's progress was already set by a step snap or the reset, and
        // turns false when the raw value should be used.
        var singleProgressBarFixed = true
        val value = animator.animatedValue as Float
        progressBar.isProgressRunning = value != startValue
        // Truncates toward zero: a value of 2.7 with progressPerStep of 1 gives 2.
        val incrementCountTemp = (value / progressBar.progressPerStep).toInt()

        when {
            // With progressPerStep 1 and lastReportedStep 1, a value of 2.7 gives step 2, so both
            // progress fields become 2.0; a following 2.9 stays in step 2 and takes the next
            // branch, ending as 2.9.
            incrementCountTemp != progressBar.lastReportedStep && value != startValue -> {
                progressBar.lastReportedStep = incrementCountTemp
                progressBar.currentProgress =
                    progressBar.progressPerStep * progressBar.lastReportedStep
                progressBar.animatedProgress =
                    progressBar.currentProgress
            }
            value != startValue -> {
                singleProgressBarFixed = false
            }
            else -> {
                progressBar.animatedProgress = startValue
                progressBar.currentProgress = startValue
            }
        }

        if (value != startValue) {
            if (!singleProgressBarFixed) {
                // Clamped so that currentProgress never goes past progressPerStep * progressStepsCount.
                progressBar.currentProgress =
                    if (value > progressBar.progressPerStep * progressBar.progressStepsCount) progressBar.progressPerStep * progressBar.progressStepsCount else value
            }
            progressBar.invalidate()

            if (!singleProgressBarFixed) {
                progressBar.animatedProgress = value
            }
        } else {
            // Back at startValue: the listener detaches itself, and lastReportedStep = -1 makes the
            // next run's first count differ.
            animator.removeAllUpdateListeners()
            progressBar.animatedProgress = 0f
            progressBar.lastReportedStep = -1
        }
    }
}
