// Stand-in for Firebase sessions' SessionEvents.getApplicationInfo.
package od;

import android.content.pm.ApplicationInfo;

import com.google.firebase.FirebaseApp;

public final class g0 {
    private g0() {
    }

    public static ApplicationInfo a(FirebaseApp app) {
        return app.getApplicationContext().getApplicationInfo();
    }
}
