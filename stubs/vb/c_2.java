// Stands in for Firebase Crashlytics under an obfuscated name (a() is getInstance(), b() recordException()).
package vb;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
