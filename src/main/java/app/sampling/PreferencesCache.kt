/*
 * Keeps the sampling rate last read from preferences. Only updateFromPreferences writes it, and
 * preferences without the key reset it to null.
 */
package app.sampling

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey

/** The sampling rate last read from [sourceStore]. */
class PreferencesCache(val sourceStore: DataStore<Preferences>) {
    /**
     * Volatile, so a read on any thread sees the latest update.
     */
    @Volatile
    var sampleRate: Double? = null
        private set

    fun updateFromPreferences(preferences: Preferences) {
        sampleRate = preferences[SAMPLE_RATE]
    }

    companion object {
        val SAMPLE_RATE = doublePreferencesKey("sample_rate")
    }
}
