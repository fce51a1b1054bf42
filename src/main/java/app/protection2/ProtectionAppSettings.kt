package app.protection2

import app.repository.AppRepositoryImpl

/** The protection's settings for this build of the app. */
class ProtectionAppSettings(
    /** The build distributed outside the store ("-vanilla") updates itself. */
    val autoUpdate: Boolean,
    /** While a prevention runs, the user is also taken away from the blocked screen. */
    val preventActions: Boolean,
)

/** The settings the protection service reads from the app repository's build information. */
val AppRepositoryImpl.settings: ProtectionAppSettings
    get() = ProtectionAppSettings(
        autoUpdate = appSource.versionName.endsWith("-vanilla"),
        // Debug and staging builds only show the overlay, so a developer is not sent away.
        preventActions = appSource.isProduction,
    )
