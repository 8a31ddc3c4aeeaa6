// Stands in for androidx.lifecycle's LifecycleCoroutineScopeImpl (p_2) and the block that registers it (o_2), under obfuscated names.
package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A scope that is cancelled when the lifecycle is destroyed. */
class p_2(val lifecycle: n_2, override val coroutineContext: CoroutineContext) : CoroutineScope, LifecycleEventObserver {
    init {
        if (lifecycle.getLifecycle().currentState == Lifecycle.State.DESTROYED) coroutineContext.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.getLifecycle().currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.getLifecycle().removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

/** Observes the lifecycle from the scope's own coroutine, so the scope ends with it. */
class o_2(private val scope: p_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (scope.lifecycle.getLifecycle().currentState >= Lifecycle.State.INITIALIZED) {
            scope.lifecycle.getLifecycle().addObserver(scope)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
