package progress

import android.animation.ValueAnimator
import com.genius.multiprogressbar.MultiProgressBar

class MultiProgressBarUpdateListener(
    private val progressBar: MultiProgressBar,
    private val startValue: Float
) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        var singleProgressBarFixed = true
        val value = animator.animatedValue as Float
        progressBar.F0 = value != startValue
        // Truncates toward zero: a value of 2.7 with C0 of 1 gives 2.
        val incrementCountTemp = (value / progressBar.C0).toInt()

        when {
            incrementCountTemp != progressBar.G0 && value != startValue -> {
                progressBar.G0 = incrementCountTemp
                progressBar.D0 =
                    progressBar.C0 * progressBar.G0
                progressBar.E0 =
                    progressBar.D0
            }
            value != startValue -> {
                singleProgressBarFixed = false
            }
            else -> {
                progressBar.E0 = startValue
                progressBar.D0 = startValue
            }
        }

        if (value != startValue) {
            if (!singleProgressBarFixed) {
                // Clamped so that D0 never goes past C0 * y0.
                progressBar.D0 =
                    if (value > progressBar.C0 * progressBar.y0) progressBar.C0 * progressBar.y0 else value
            }
            progressBar.invalidate()

            if (!singleProgressBarFixed) {
                progressBar.E0 = value
            }
        } else {
            // Back at startValue: the listener detaches itself, and G0 = -1 makes the next run's
            // first count differ.
            animator.removeAllUpdateListeners()
            progressBar.E0 = 0f
            progressBar.G0 = -1
        }
    }
}
