/*
 * DEFAULT_MODE is static and not final, so any assignment changes it for every user.
 */
package app.runner;

/** The pre-capture step that shows the screen flash before a still capture. */
public class ScreenFlashTask {
    public static int DEFAULT_MODE = 0;
}
