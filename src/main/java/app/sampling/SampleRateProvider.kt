/*
 * Callers read value; resolve is a suspending step that an implementation may leave empty.
 */
package app.sampling

/** A source of the sampling rate; [value] is null until it knows one. */
interface SampleRateProvider {
    val value: Double?

    suspend fun resolve()
}
