// Stands in for Material's Snackbar, whose constructor is private: a BaseTransientBottomBar built the same way.
package app.snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarPanel extends BaseTransientBottomBar<SnackbarPanel> {
    public static final int[] ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    public final ViewGroup view;
    public int duration;
    public final AccessibilityManager accessibilityManager;
    /**
     * show() calls BaseTransientBottomBar.show(), which queues with Material's SnackbarManager,
     * whereas Material's own manager callback shows the view directly.
     */
    public final SnackbarCallback managerCallback = new SnackbarCallback() {
        @Override
        public void show() {
            setDuration(duration);
            SnackbarPanel.super.show();
        }

        @Override
        public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    public SnackbarPanel(Context context, ViewGroup parent, SnackbarContentLayout content,
            com.google.android.material.snackbar.ContentViewCallback callback) {
        super(context, parent, content, callback);
        view = (ViewGroup) getView();
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
