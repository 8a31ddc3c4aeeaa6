// Stand-in for Firebase Performance AndroidLogger: logcat output on or off.
package logging;

public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    public boolean enabled;

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return INSTANCE;
    }
}
