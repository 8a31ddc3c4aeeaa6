// Stands in for Material's SnackbarManager.Callback under the name the code spells.
package app.snackbar;

public interface SnackbarCallback {
    void show();

    void dismiss(int event);
}
