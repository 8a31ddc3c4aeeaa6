/*
 * Serves the sampling rate from a PreferencesCache built over the given data store. Because value
 * reads that cache, it stays null until something calls updateFromPreferences on it. resolve
 * switches to the injected coroutine context to run PreferencesCopier(cache).copy() and suspends
 * the caller until that finishes.
 */
package app.sampling

import android.content.pm.ApplicationInfo
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** The rate kept in the settings data store; [resolve] reads it again. */
class FallbackSampleRateProvider(
    private val context: CoroutineContext,
    private val installations: FirebaseInstallationsApi,
    private val appInfo: ApplicationInfo,
    private val remote: RemoteSampleRateSource,
    dataStore: DataStore<Preferences>,
) : SampleRateProvider {
    private val cache = PreferencesCache(dataStore)

    override val value: Double?
        get() = cache.sampleRate

    override suspend fun resolve() = withContext(context) {
        PreferencesCopier(cache).copy()
    }
}
