// Stands in for Firebase Crashlytics under another name the code spells; hands on to the Crashlytics stand-in.
package app.crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
