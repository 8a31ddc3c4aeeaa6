/*
 * Holds a rollout id, a variant id, a parameter key, a parameter value and a template version as
 * an immutable value. Equality, hashing and the text form all use all five fields.
 */
package rollout;

import common.StringUtils;

public final class RolloutAssignment extends RolloutAssignmentBase {
  public final String rolloutId;
  public final String variantId;
  public final String parameterKey;
  public final String parameterValue;
  public final long templateVersion;

  public RolloutAssignment(
      String rolloutId,
      String variantId,
      String parameterKey,
      String parameterValue,
      long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Equal only when all four strings match and the versions are the same. The string fields of
    // this object must be non-null, or equals throws.
    if (obj instanceof RolloutAssignmentBase) {
      RolloutAssignment that = (RolloutAssignment) obj;
      return this.rolloutId.equals(that.rolloutId)
          && this.variantId.equals(that.variantId)
          && this.parameterKey.equals(that.parameterKey)
          && this.parameterValue.equals(that.parameterValue)
          && this.templateVersion == that.templateVersion;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long templateVersion = this.templateVersion;
    // Each string hash is xored into the running value, which is multiplied by 1000003 between
    // fields. The 64-bit version is folded to 32 bits by xoring its high half into the low half,
    // as Long.hashCode does.
    return ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode())
                            * 1000003)
                        ^ this.parameterKey.hashCode())
                    * 1000003)
                ^ this.parameterValue.hashCode())
            * 1000003)
        ^ ((int) (templateVersion ^ (templateVersion >>> 32)));
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
    sb.append(this.rolloutId);
    sb.append(", variantId=");
    sb.append(this.variantId);
    sb.append(", parameterKey=");
    sb.append(this.parameterKey);
    sb.append(", parameterValue=");
    sb.append(this.parameterValue);
    sb.append(", templateVersion=");
    // The version and the closing brace go through appendTail, whose result is returned.
    return StringUtils.appendTail(sb, this.templateVersion, "}");
  }
}
