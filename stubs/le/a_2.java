// Stands in for Kotlin's kotlin.jvm.functions.Function0 under an obfuscated name (c() is invoke()).
package le;

public interface a_2 {
    Object c();
}
