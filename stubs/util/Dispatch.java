// Stand-in for the merged small lambdas of CameraX's encoder (kind 15: the output config that returns its MediaFormat).
package util;

public class Dispatch {

  public final int kind;
  public final Object value;

  public Dispatch(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }
}
