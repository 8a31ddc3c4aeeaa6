// Stands in for Kotlin's kotlin.coroutines.CoroutineContext under another name the code spells.
package app.context;

public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
}
