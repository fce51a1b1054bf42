package app.repository

import app.source.AppInfo
import messaging.notification.AppRepository

/**
 * Reads appSource.enabled on each call, so changes show without a new repository.
 */
data class AppRepositoryImpl(val appSource: AppInfo) : AppRepository {
    override fun isEnabled(): Boolean {
        return appSource.enabled
    }
}
