package app.runner;

/** Screen-flash control of a capture session; it runs as the pre-capture task too. */
public class ScreenFlashControl extends ScreenFlashTask {
}
