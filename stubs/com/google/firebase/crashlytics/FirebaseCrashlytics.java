// Stands in for Firebase Crashlytics (a crash-reporting service): recorded exceptions are kept in memory.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Every exception recorded since the process started, oldest first. */
    public final List<Throwable> recorded = new CopyOnWriteArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // The exception stays in memory; Crashlytics would report it as non-fatal.
        recorded.add(throwable);
    }
}
