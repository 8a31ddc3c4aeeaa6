package app.sampling

import android.content.pm.ApplicationInfo
import kotlin.coroutines.CoroutineContext

/** Where remote settings for this app come from. */
class RemoteSampleRateSource(
    val appInfo: ApplicationInfo,
    val context: CoroutineContext,
)
