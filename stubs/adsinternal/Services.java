// Stands in for AdMob's internal services: an error reporter that logs.
package adsinternal;

import android.util.Log;

public final class Services {
    public static final Services shared = new Services();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.e("Ads", where, error);
        }
    }
}
