// Stand-in for Kotlin's string concatenation helpers.
package support;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }
}
