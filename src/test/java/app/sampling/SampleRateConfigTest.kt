/*
 * Checks how a sample rate is chosen and cached, under Robolectric. SampleRateConfig prefers a
 * rate from manifest metadata and falls back to one kept in a preferences DataStore.
 * PreferencesCopier takes a snapshot of a store's current preferences into a PreferencesCache.
 * Both tests seed the DataStore file through store first, so the code under test opens a file that
 * already holds a rate.
 */
package app.sampling

import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.SessionDataStoreConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SampleRateConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Writes the rate through a store of its own, closed again before the code under test opens the file. */
    private fun store(name: String, rate: Double) = runBlocking {
        // The DataStore lives in a SupervisorJob-backed scope of its own. Cancelling and joining
        // that scope at the end means this instance is no longer active when a later store opens
        // the same file.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile(name) }
            .edit { it[PreferencesCache.SAMPLE_RATE] = rate }
        scope.coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun firstRateInRangeWinsAndResolveReadsTheStoredFallback() = runBlocking {
        store(SessionDataStoreConfigs.SETTINGS_CONFIG_NAME, 0.5)
        // The metadata rate 0.25 lies between 0 and 1, so it is expected ahead of the stored 0.5.
        app.applicationInfo.metaData = Bundle().apply { putFloat("sample_rate", 0.25f) }
        val config = SampleRateConfig(FirebaseApp(app), Dispatchers.IO, Dispatchers.IO, FirebaseInstallationsApi())
        assertEquals(0.25, config.getSampleRate(), 0.0)

        // A metadata rate of 1.5 is not returned as is: the expected rate is 1.0. Only after
        // resolveSampleRate runs does the stored 0.5 come through.
        app.applicationInfo.metaData.putFloat("sample_rate", 1.5f)
        assertEquals(1.0, config.getSampleRate(), 0.0)
        config.resolveSampleRate()
        assertEquals(0.5, config.getSampleRate(), 0.0)
    }

    @Test
    fun copierCopiesTheCurrentStoredPreferencesOnce() = runBlocking {
        store("copier", 0.75)
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val cache = PreferencesCache(PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("copier") })
        // The cache reads nothing on its own, so it stays empty until the copier runs.
        assertNull(cache.sampleRate)
        PreferencesCopier(cache).copy()
        assertEquals(0.75, cache.sampleRate!!, 0.0)
        // Editing the source store after the copy still leaves 0.75 in the cache, so copy takes a
        // one-time snapshot rather than keeping a live link.
        cache.sourceStore.edit { it[PreferencesCache.SAMPLE_RATE] = 0.1 }
        assertEquals(0.75, cache.sampleRate!!, 0.0)
        scope.cancel()
    }
}
