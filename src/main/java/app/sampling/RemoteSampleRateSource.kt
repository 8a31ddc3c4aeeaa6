package app.sampling

import android.content.pm.ApplicationInfo

/** Where remote settings for this app come from. */
class RemoteSampleRateSource(
    val appInfo: ApplicationInfo,
    val context: de.h_2,
)
