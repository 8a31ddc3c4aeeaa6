// Stands in for an outlined string concatenation under an obfuscated name.
package h;

public final class g0 {
    private g0() {
    }

    public static String j(String prefix, int value) {
        return prefix + value;
    }
}
