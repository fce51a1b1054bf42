package device.info

import android.content.Context

/**
 * Settings source backed by a [Context].
 */
data class SettingsSourceImpl(
    val context: Context,
)
