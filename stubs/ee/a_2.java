// Stands in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons under an obfuscated name.
package ee;

public enum a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
