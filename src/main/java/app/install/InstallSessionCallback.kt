/*
 * Relays install progress for one session as AutoUpdateInstallerEvent.Progress. PackageInstaller
 * delivers callbacks for every session the app can see, so each override first drops other session
 * ids. Only onProgressChanged reports anything, and only when the session's appPackageName equals
 * this app's package name, which ApkInstaller sets on its session params. Callbacks run on the
 * handler passed at registration.
 */
package app.install

import com.belnolia.beanstalkhps.gambanapp.autoupdate.install.AutoUpdateInstallerEvent
import android.content.Context
import android.content.pm.PackageInstaller
import app.logging.Logger2

/**
 * Listens for updates from the [android.content.pm.PackageInstaller] given a [sessionId],
 * typically one that was returned from [android.content.pm.PackageInstaller.createSession].
 *
 * @param onProgress Receives the progress of the installation as a fraction.
 */
class InstallSessionCallback(
    private val context: Context,
    private val sessionId: Int,
    private val onProgress: (event: AutoUpdateInstallerEvent) -> Unit
) : PackageInstaller.SessionCallback() {

    override fun onActiveChanged(sessionId: Int, active: Boolean) {
        if (sessionId != this.sessionId) return

        val sessionInfo = context.packageManager.packageInstaller
            .getSessionInfo(sessionId)

        sessionInfo?.sessionId
        sessionInfo?.appPackageName
    }

    override fun onBadgingChanged(sessionId: Int) {
        if (sessionId != this.sessionId) return

        val sessionInfo = context.packageManager.packageInstaller
            .getSessionInfo(sessionId)

        sessionInfo?.sessionId
        sessionInfo?.appPackageName
    }

    override fun onCreated(sessionId: Int) {
        if (sessionId != this.sessionId) return

        val sessionInfo = context.packageManager.packageInstaller
            .getSessionInfo(sessionId)

        sessionInfo?.sessionId
        sessionInfo?.appPackageName
    }

    override fun onFinished(sessionId: Int, success: Boolean) {
        if (sessionId != this.sessionId) return

        val sessionInfo = context.packageManager.packageInstaller
            .getSessionInfo(sessionId)

        sessionInfo?.sessionId
        sessionInfo?.appPackageName
    }

    /**
     * progress is the session's completion fraction, for example 0.5 when half done, and it is
     * passed on unchanged.
     */
    override fun onProgressChanged(sessionId: Int, progress: Float) {
        if (sessionId != this.sessionId) return

        val sessionInfo = context.packageManager.packageInstaller
            .getSessionInfo(sessionId)

        sessionInfo?.sessionId
        sessionInfo?.appPackageName

        // This is also true when getSessionInfo returns null, such as after the session no longer
        // exists, so no progress is reported then.
        if (sessionInfo?.appPackageName != context.packageName) {
            Logger2.logWithPriority(
                6,
                "SessionInfo.appPackageName not set or does not match, ignoring progress!",
                null
            )
            return
        }

        onProgress(AutoUpdateInstallerEvent.Progress(progress))
    }
}
