// Stand-in for AppCompatDelegateImpl's status guard: decides the top inset left for the content.
package support;

import android.graphics.Rect;

import insets.WindowInsetsWrapper;

public class InsetsDelegate {
    /** True while a bar above the content takes the top inset. */
    public boolean consumesTop;

    public int updateTopInset(WindowInsetsWrapper insets, Rect rect) {
        return consumesTop ? 0 : insets.getTop();
    }
}
