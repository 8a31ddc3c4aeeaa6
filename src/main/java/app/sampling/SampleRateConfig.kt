/*
 * Picks the sampling rate from two providers built in init: a local one on the app context, and a
 * fallback that combines a remote source, the installations API, the app info and a preferences
 * DataStore. resolveSampleRate resolves them one after the other, local first.
 */
package app.sampling

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.SessionDataStoreConfigs
import com.google.firebase.sessions.SessionEvents
import kotlin.coroutines.CoroutineContext

class SampleRateConfig(
    firebaseApp: FirebaseApp,
    remoteConfigSource: CoroutineContext,
    localConfigSource: CoroutineContext,
    analytics: FirebaseInstallationsApi,
) {

    private val primaryProvider: SampleRateProvider
    private val fallbackProvider: SampleRateProvider

    init {
        val context = firebaseApp.applicationContext
        val appInfo = SessionEvents.getApplicationInfo(firebaseApp)
        primaryProvider = LocalSampleRateProvider(context)
        val remoteBackend = RemoteSampleRateSource(appInfo, remoteConfigSource)
        val localConfig = context.dataStore
        fallbackProvider = FallbackSampleRateProvider(
            localConfigSource,
            analytics,
            appInfo,
            remoteBackend,
            localConfig,
        )
    }

    // First rate in [0, 1] wins; without one, everything is sampled.
    fun getSampleRate(): Double {
        val providersToCheck = listOf(
            primaryProvider,
            fallbackProvider,
        )
        for (provider in providersToCheck) {
            val value = provider.value
            // A value that is not a Number, or is outside [0, 1], moves on to the next provider:
            // for instance primary 1.5 and fallback 0.25 give 0.25, and both null give 1.0.
            if (value is Number) {
                return value.toDouble()
                    .takeIf { it in 0.0..1.0 } ?: continue
            }
        }
        return 1.0
    }

    internal suspend fun resolveSampleRate() {
        primaryProvider.resolve()
        fallbackProvider.resolve()
    }

    companion object {
        /**
         * The preferencesDataStore delegate keeps one DataStore per process for this name, so
         * accesses through any context share the same store.
         */
        private val Context.dataStore: DataStore<Preferences>
                by preferencesDataStore(SessionDataStoreConfigs.SETTINGS_CONFIG_NAME)
    }
}
