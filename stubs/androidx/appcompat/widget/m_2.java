// Stands in for AppCompat's ActionMenuPresenter under an obfuscated name: its menu and callback.
package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

public class m_2 {
    public MenuModel Z;

    public MenuCallback t0;
}
