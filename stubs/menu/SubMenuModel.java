// Stands in for AppCompat's SubMenuBuilder: a menu opened from an item of its parent.
package menu;

import android.content.Context;
import android.view.MenuItem;

public class SubMenuModel extends MenuModel {
    public final MenuModel parent;

    public final MenuItem item;

    public SubMenuModel(Context context, MenuModel parent, MenuItem item) {
        super(context);
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuModel rootMenu() {
        return parent.rootMenu();
    }
}
