// Adaptor for CameraX's state precondition: hands on to androidx.core's Preconditions.
package checks;

import androidx.core.util.Preconditions;

public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(String message, boolean condition) {
        Preconditions.checkState(condition, message);
    }
}
