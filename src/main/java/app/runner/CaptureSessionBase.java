package app.runner;

/** A capture session whose surfaces are opened together. */
public class CaptureSessionBase {
}
