// Stands in for the app's fork of the MultiProgressBar view (GeniusRUS): draws one segment a step and animates the progress through them.
package com.genius.multiprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import progress.MultiProgressBarUpdateListener;

public class MultiProgressBar extends View {
    /** Count of steps. */
    public int progressStepsCount;
    /** Progress units a step spans. */
    public float progressPerStep = 100f;
    /** Current absolute progress (0..progressPerStep * progressStepsCount). */
    public float currentProgress;
    /** Animated absolute progress. */
    public float animatedProgress;
    /** Whether the progress is running. */
    public boolean isProgressRunning;
    /** Step last reported by the animation, -1 before the first. */
    public int lastReportedStep = -1;

    private long totalVideoDurationInMS;
    private float singleDisplayedTime = 1f;
    private ValueAnimator animator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66000000);
        progressPaint.setColor(0xFFFF4081);
    }

    public long getTotalVideoDurationInMS() {
        return totalVideoDurationInMS;
    }

    public void setTotalVideoDurationInMS(long totalVideoDurationInMS) {
        this.totalVideoDurationInMS = totalVideoDurationInMS;
    }

    public void setProgressStepsCount(int count) {
        progressStepsCount = count;
        invalidate();
    }

    /** Seconds each step is shown. */
    public void setSingleDisplayedTime(float seconds) {
        singleDisplayedTime = seconds;
    }

    /** Stops and empties every step. */
    public void clear() {
        stopAnimator();
        currentProgress = 0f;
        animatedProgress = 0f;
        lastReportedStep = -1;
        invalidate();
    }

    /** Runs from the current progress to the end of the last step. */
    public void start() {
        stopAnimator();
        float max = progressPerStep * progressStepsCount;
        if (currentProgress >= max) {
            return;
        }
        animator = ValueAnimator.ofFloat(currentProgress, max);
        animator.setDuration((long) ((max - currentProgress) / progressPerStep * singleDisplayedTime * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new MultiProgressBarUpdateListener(this, max));
        isProgressRunning = true;
        animator.start();
    }

    /** Keeps the progress where it is. */
    public void pause() {
        stopAnimator();
    }

    /** Goes back to the start of the previous step. */
    public void previous() {
        moveToStep(currentStep() - 1);
    }

    /** Goes to the start of the next step. */
    public void next() {
        moveToStep(currentStep() + 1);
    }

    public int currentStep() {
        return progressPerStep == 0 ? 0 : (int) (currentProgress / progressPerStep);
    }

    private void moveToStep(int step) {
        boolean running = isProgressRunning;
        stopAnimator();
        currentProgress = progressPerStep * Math.max(0, Math.min(step, progressStepsCount));
        animatedProgress = currentProgress;
        invalidate();
        if (running) {
            start();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        isProgressRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressStepsCount <= 0) {
            return;
        }
        float gap = 4 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - gap * (progressStepsCount - 1)) / progressStepsCount;
        for (int step = 0; step < progressStepsCount; step++) {
            float left = step * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), trackPaint);
            float filled = Math.max(0f, Math.min(1f, currentProgress / progressPerStep - step));
            canvas.drawRect(left, 0, left + width * filled, getHeight(), progressPaint);
        }
    }
}
