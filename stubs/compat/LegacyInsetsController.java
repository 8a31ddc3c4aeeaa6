// Stands in for androidx WindowInsetsControllerCompat.Impl20: works on the view.
package compat;

import android.view.View;

public class LegacyInsetsController {
    public final View view;

    public LegacyInsetsController(View view) {
        this.view = view;
    }
}
