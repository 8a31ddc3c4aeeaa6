// Stands in for androidx WindowInsetsControllerCompat.Impl30: wraps the platform controller.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class ModernInsetsController {
    public final WindowInsetsController controller;

    public ModernInsetsController(WindowInsetsController controller) {
        this.controller = controller;
    }

    public ModernInsetsController(View view) {
        this(view.getWindowInsetsController());
    }
}
