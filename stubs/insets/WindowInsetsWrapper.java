// Stand-in for AndroidX WindowInsetsCompat; hands on to the real one.
package insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsWrapper {
    public final WindowInsetsCompat compat;

    public WindowInsetsWrapper(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public static WindowInsetsWrapper wrap(View view, WindowInsets insets) {
        return new WindowInsetsWrapper(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    public int getLeft() {
        return compat.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return compat.getSystemWindowInsetTop();
    }

    public int getRight() {
        return compat.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return compat.getSystemWindowInsetBottom();
    }

    public WindowInsets toPlatform() {
        return compat.toWindowInsets();
    }
}
