package messaging.notification

/**
 * Build facts of the running app (implemented by device.info.AppInfo).
 */
interface AppRepository {
    /** True for a release build that talks to the production backend. */
    val isProduction: Boolean

    /** Whether the production features are on; the same as [isProduction] unless overridden. */
    fun isEnabled(): Boolean = isProduction
}
