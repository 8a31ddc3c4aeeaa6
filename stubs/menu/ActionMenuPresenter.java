// Stands in for AppCompat's ActionMenuPresenter: its menu and callback.
package menu;

public class ActionMenuPresenter {
    public MenuModel menu;

    public MenuCallback callback;
}
