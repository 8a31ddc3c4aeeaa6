/*
 * Keeps one shared instance behind a private constructor, so every caller uses INSTANCE.
 */
package rollout;

/**
 * The one shared encoder of rollout assignments.
 */
public final class RolloutAssignmentEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    private RolloutAssignmentEncoder() {
    }
}
