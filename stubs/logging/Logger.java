// Stands in for Lottie's logger under the name the code spells: hands on to com.airbnb.lottie.utils.Logger.
package logging;

public final class Logger {
    private Logger() {
    }

    public static void warning(String message, Throwable error) {
        com.airbnb.lottie.utils.Logger.warning(message, error);
    }
}
