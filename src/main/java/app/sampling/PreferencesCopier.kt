/*
 * Reads the current snapshot from the cache's source store once and passes it to the cache as
 * preferences.
 */
package app.sampling

import kotlinx.coroutines.flow.first

class PreferencesCopier(
    private val cache: PreferencesCache,
) {
    suspend fun copy() {
        val data = cache.sourceStore
            .data
            .first()

        // Frozen copy of the stored preferences.
        val initialPreferences = data.toPreferences()

        cache.updateFromPreferences(initialPreferences)
    }
}
