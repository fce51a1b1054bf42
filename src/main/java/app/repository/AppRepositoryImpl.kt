package app.repository

import device.info.AppInfo
import messaging.notification.AppRepository

/**
 * Reads appSource.isProduction on each call, so changes show without a new repository.
 */
data class AppRepositoryImpl(val appSource: AppInfo) : AppRepository {
    override val isProduction: Boolean get() = appSource.isProduction

    override fun isEnabled(): Boolean {
        return appSource.isProduction
    }
}
