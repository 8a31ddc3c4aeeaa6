// Stands in for AppCompat's MenuBuilder: the real one under this name.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }

    public MenuModel rootMenu() {
        return this;
    }
}
