package app.context

import android.content.Context

/**
 * Hands the application context to repositories that query system services with it.
 */
class AppContextHolder(@JvmField val context: Context)
