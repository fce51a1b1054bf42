package app.install

import app.log.Logger2

/**
 * Maps a receiver outcome to an InstallResult: kind 0 is success, 1 cancellation, anything else
 * failure. Every branch unregisters the receiver before reporting.
 */
internal class InstallCallback(
    private val installer: ApkInstaller,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                installer.receiver.unregister()
                installer.onResult(InstallResult.Success)
            }

            1 -> {
                installer.receiver.unregister()
                installer.onResult(InstallResult.Cancelled)
            }

            else -> {
                Logger2.log("AutoUpdate APK installation failed.")
                installer.receiver.unregister()
                installer.onResult(InstallResult.Failed)
            }
        }
    }
}
