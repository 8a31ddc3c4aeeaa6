// Stand-in for Firebase Performance's application process state.
package perfmetrics;

public enum ProcessState {
    FOREGROUND,
    BACKGROUND
}
