/*
 * Handles a failure in the editor's splitting work. It reports the throwable, shows a snackbar
 * telling the user to try another file, and hides the processing layout. The snackbar's parent is
 * found by walking up from the activity's content view. The snackbar is built from a themed layout
 * and handed to a shared scheduler under its lock, and only then is the binding touched. The
 * exception is not rethrown, so reporting and the message are the whole response.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.context.ContextElement;
import app.context.ExecutionContext;
import app.coroutines.ExceptionHandler;
import app.crash.CrashReporter;
import databinding.ActivityEditorBinding;
import app.intrinsics.KotlinIntrinsics;
import app.keys.ExceptionKey;
import app.snackbar.ScheduledSnackbar;
import app.snackbar.SnackbarCallback;
import app.snackbar.SnackbarPanel;
import app.snackbar.SnackbarScheduler;
import app.util.AccessibilityUtils;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;

public final class UnexpectedErrorHandler extends ContextElement implements ExceptionHandler {
    public final EditorActivity activity;

    public UnexpectedErrorHandler(EditorActivity editorActivity) {
        super(ExceptionKey.Key);
        this.activity = editorActivity;
    }

    @Override // app.coroutines.ExceptionHandler
    public final void handleException(ExecutionContext executionContext, Throwable th) {
        // The throwable is recorded first, so it is reported even if building the snackbar later
        // throws.
        CrashReporter.getInstance().recordException(th);
        View findViewById = this.activity.findViewById(android.R.id.content);
        int[] iArr = SnackbarPanel.ATTRS;
        ViewGroup viewGroup = null;
        // Walks up the parents: the first CoordinatorLayout wins, and a FrameLayout with the
        // content id also stops the walk. Any other FrameLayout is kept as a fallback that a
        // higher one replaces. If the start view is a content FrameLayout, the walk stops at once;
        // with no match above it, the topmost FrameLayout seen is used, or null.
        do {
            if (!(findViewById instanceof CoordinatorLayout)) {
                if (findViewById instanceof FrameLayout) {
                    if (findViewById.getId() == android.R.id.content) {
                        viewGroup = (FrameLayout) findViewById;
                        break;
                    } else {
                        viewGroup = (FrameLayout) findViewById;
                    }
                }
                if (findViewById != null) {
                    ViewParent parent = findViewById.getParent();
                    findViewById = parent instanceof View ? (View) parent : null;
                } else {
                    findViewById = null;
                }
            } else {
                viewGroup = (CoordinatorLayout) findViewById;
                break;
            }
        } while (findViewById != null);
        // A null result, with no CoordinatorLayout or FrameLayout on the path, skips to the
        // IllegalArgumentException at the end.
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray typedArray = context.obtainStyledAttributes(SnackbarPanel.ATTRS);
            // -1 marks a theme attribute that is not defined; both must resolve for the Material
            // layout.
            int resourceId = typedArray.getResourceId(0, -1);
            int resourceId2 = typedArray.getResourceId(1, -1);
            typedArray.recycle();
            // The Material layout is used only when the theme defines both attributes
            SnackbarContentLayout inflate = (SnackbarContentLayout) inflater.inflate(
                    (resourceId != -1 && resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                    viewGroup, false);
            SnackbarPanel snackbar = new SnackbarPanel(context, viewGroup, inflate, inflate);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView()
                    .setText("An unexpected error occurred while splitting video, please try another video file.");
            // requestedDuration reads back the -2 set here, so the accessibility branch is skipped
            // and the scheduler gets -2.
            int duration = -2;
            snackbar.duration = -2;
            // Hand the snackbar to the scheduler; on API 29+ the duration follows the accessibility timeout
            SnackbarScheduler scheduler = SnackbarScheduler.getInstance();
            int requestedDuration = snackbar.duration;
            if (requestedDuration != -2) {
                if (Build.VERSION.SDK_INT >= 29) {
                    duration = AccessibilityUtils.getRecommendedTimeout(snackbar.accessibilityManager, requestedDuration);
                } else {
                    duration = requestedDuration;
                }
            }
            SnackbarCallback callback = snackbar.managerCallback;
            // All scheduler fields are read and changed while holding its lock.
            synchronized (scheduler.lock) {
                if (scheduler.isCurrent(callback)) {
                    ScheduledSnackbar current = scheduler.current;
                    current.duration = duration;
                    // Pending messages for the current entry are removed before scheduleTimeout,
                    // so only the new timeout stays queued.
                    scheduler.handler.removeCallbacksAndMessages(current);
                    scheduler.scheduleTimeout(scheduler.current);
                } else {
                    ScheduledSnackbar next = scheduler.next;
                    // If this callback is already queued as next, only its duration changes;
                    // otherwise a new entry replaces whatever was next.
                    if (next != null && callback != null && next.callback.get() == callback) {
                        scheduler.next.duration = duration;
                    } else {
                        scheduler.next = new ScheduledSnackbar(duration, callback);
                    }
                    ScheduledSnackbar current = scheduler.current;
                    // With no current snackbar, or when cancel(current, 4) returns false, current
                    // is cleared and next is shown at once; when cancel returns true, showNext is
                    // not called here.
                    if (current == null || !scheduler.cancel(current, 4)) {
                        scheduler.current = null;
                        scheduler.showNext();
                    }
                }
            }
            ActivityEditorBinding activityEditorBinding = this.activity.binding;
            if (activityEditorBinding != null) {
                ((ConstraintLayout) activityEditorBinding.processingVideoLayout.root).setVisibility(8);
                return;
            } else {
                KotlinIntrinsics.throwUninitialized("binding");
                throw null;
            }
        }
        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
}
