// Stand-in for a Kotlin/AutoValue string-building helper.
package common;

public final class StringUtils {
    private StringUtils() {
    }

    public static String appendTail(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
