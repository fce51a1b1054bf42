/*
 * Runs ApkInstaller.install for one fixed APK file when invoked.
 */
package app.install

import java.io.File

internal class InstallSuspendJob(
    private val installer: ApkInstaller,
    private val apkFile: File
) {
    suspend operator fun invoke() {
        installer.install(apkFile)
    }
}
