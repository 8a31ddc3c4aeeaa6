// Stands in for Kotlin's kotlin.jvm.functions.Function2 under an obfuscated name (h(a, b) is invoke(a, b)).
package le;

public interface p_2 {
    Object h(Object first, Object second);
}
