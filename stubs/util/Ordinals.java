// Stand-in for R8's ordinal helper of an unboxed enum: the value is ordinal + 1, 0 is null.
package util;

public final class Ordinals {

  private Ordinals() {}

  public static int ordinal(int value) {
    if (value == 0) {
      throw new NullPointerException();
    }
    return value - 1;
  }
}
