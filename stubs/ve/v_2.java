// Stands in for kotlinx.coroutines.CoroutineScope under an obfuscated name.
package ve;

public interface v_2 extends kotlinx.coroutines.CoroutineScope {
}
