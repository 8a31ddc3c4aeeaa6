// Stands in for androidx.viewbinding.ViewBindings under the name the code spells: looks a child view up by id.
package bindings;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
