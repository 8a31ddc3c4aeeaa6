package rollout;

import builders.EncoderConfigBuilder;
import encoders.EncoderConfig;

/**
 * The static initializer runs once, on first use of the class, and registers one shared encoder.
 */
public abstract class RolloutAssignmentBase {
  public static final int STATE;

  // Registers the same encoder for the base type and its implementation.
  static {
    STATE = 0;
    EncoderConfig config = new EncoderConfigBuilder();
    Class<RolloutAssignmentBase> baseClass = RolloutAssignmentBase.class;
    RolloutAssignmentEncoder encoder = RolloutAssignmentEncoder.INSTANCE;
    config.registerEncoder(baseClass, encoder);
    config.registerEncoder(RolloutAssignment.class, encoder);
  }
}
