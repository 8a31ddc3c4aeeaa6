// Stand-in for FirebaseApp as the performance bootstrap sees it.
package core;

import android.content.Context;

public class CoreApp {
    public final Context applicationContext;
    public boolean deleted;

    public CoreApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("CoreApp was deleted");
        }
    }
}
