package app.troubleshooting

import app.repository.AppRepositoryImpl
import component.ComponentContainer

/** What the system part of the troubleshooting report reads: the app and device info. */
class SystemInfoSource(
    val deviceInfoSource: AppRepositoryImpl,
    val components: ComponentContainer,
)
