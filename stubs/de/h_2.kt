// Stand-in for the coroutine context (dispatcher) Firebase sessions hands its settings parts.
package de

typealias h_2 = kotlin.coroutines.CoroutineContext
