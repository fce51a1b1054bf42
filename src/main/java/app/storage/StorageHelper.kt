package app.storage

import android.content.Context

/**
 * The app-wide binding of the application context for storage access.
 */
class StorageHelper(@JvmField val context: Context)
