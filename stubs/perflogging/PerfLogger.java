// Stand-in for Firebase Performance's logger.
package perflogging;

public class PerfLogger {
}
