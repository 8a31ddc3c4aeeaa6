// Stands in for AppCompatDelegateImpl's menu side: the window callback and closing the action menu.
package support;

import android.view.Window;

import menu.MenuModel;

public class WindowDelegate {
    private final Window.Callback callback;

    public WindowDelegate(Window.Callback callback) {
        this.callback = callback;
    }

    public Window.Callback windowCallback() {
        return callback;
    }

    public void closeMenu(MenuModel menu) {
        // No popups are dismissed and there is no guard against re-entry or a destroyed delegate,
        // unlike AppCompat's checkCloseActionMenu.
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
