/*
 * Reads the manifest value afresh on each access, so resolve has nothing to do.
 */
package app.sampling

import android.content.Context

/** The rate set in the manifest's meta-data under "sample_rate". */
class LocalSampleRateProvider(private val context: Context) : SampleRateProvider {
    /**
     * A missing meta-data bundle or a non-numeric value gives null; an integer 1 becomes 1.0.
     */
    override val value: Double?
        get() = (context.applicationInfo.metaData?.get("sample_rate") as? Number)?.toDouble()

    override suspend fun resolve() = Unit
}
