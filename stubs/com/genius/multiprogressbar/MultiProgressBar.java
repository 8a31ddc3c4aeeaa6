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
    public int y0;
    /** Progress units a step spans. */
    public float C0 = 100f;
    /** Current absolute progress (0..C0 * y0). */
    public float D0;
    /** Animated absolute progress. */
    public float E0;
    /** Whether the progress is running. */
    public boolean F0;
    /** Step last reported by the animation, -1 before the first. */
    public int G0 = -1;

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
        y0 = count;
        invalidate();
    }

    /** Seconds each step is shown. */
    public void setSingleDisplayedTime(float seconds) {
        singleDisplayedTime = seconds;
    }

    /** clear: stops and empties every step. */
    public void c() {
        stopAnimator();
        D0 = 0f;
        E0 = 0f;
        G0 = -1;
        invalidate();
    }

    /** start: runs from the current progress to the end of the last step. */
    public void i() {
        stopAnimator();
        float max = C0 * y0;
        if (D0 >= max) {
            return;
        }
        animator = ValueAnimator.ofFloat(D0, max);
        animator.setDuration((long) ((max - D0) / C0 * singleDisplayedTime * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new MultiProgressBarUpdateListener(this, max));
        F0 = true;
        animator.start();
    }

    /** pause: keeps the progress where it is. */
    public void g() {
        stopAnimator();
    }

    /** previous: goes back to the start of the previous step. */
    public void h() {
        moveToStep(currentStep() - 1);
    }

    /** next: goes to the start of the next step. */
    public void f() {
        moveToStep(currentStep() + 1);
    }

    public int currentStep() {
        return C0 == 0 ? 0 : (int) (D0 / C0);
    }

    private void moveToStep(int step) {
        boolean running = F0;
        stopAnimator();
        D0 = C0 * Math.max(0, Math.min(step, y0));
        E0 = D0;
        invalidate();
        if (running) {
            i();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        F0 = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (y0 <= 0) {
            return;
        }
        float gap = 4 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - gap * (y0 - 1)) / y0;
        for (int step = 0; step < y0; step++) {
            float left = step * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), trackPaint);
            float filled = Math.max(0f, Math.min(1f, D0 / C0 - step));
            canvas.drawRect(left, 0, left + width * filled, getHeight(), progressPaint);
        }
    }
}
