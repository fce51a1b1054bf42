/*
 * Copies an APK into a PackageInstaller session, commits it, and turns the system's replies into
 * AutoUpdateInstallerEvent values passed to onInstallEvent. install builds and writes the session,
 * then registers receiver with the session id before commit, so that receiver can match the status
 * broadcast fired through createStatusIntentSender. Progress arrives separately through
 * InstallSessionCallback on the main looper. When the system asks for confirmation, receiver hands
 * the screen's intent to resultLauncher, so setResultCallback must run before install for that
 * screen to appear.
 */
package app.install

import com.belnolia.beanstalkhps.gambanapp.autoupdate.install.AutoUpdateInstallerEvent
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import app.action.MessageSender
import app.action.RequestTemporaryProtectionDisability
import app.action.RequestTemporaryProtectionDisabilityAck
import app.logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.notification.ProtectionRepository

/**
 * Installs an APK for this app through a PackageInstaller session. The final status arrives as a
 * broadcast to receiver and is reported through onInstallEvent.
 */
class ApkInstaller(
    private val context: Context,
    private val scope: CoroutineScope,
    private val protectionRepository: ProtectionRepository,
    private val messageSender: MessageSender,
    val onInstallEvent: (event: AutoUpdateInstallerEvent) -> Unit
) {
    /**
     * Stays null until setResultCallback runs, and while it is null a confirmation intent from
     * receiver is dropped.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Kind 0 reports Completed, kind 1 reports Cancelled and kind 2 reports Failed.
     * InstallCallback unregisters receiver in each case.
     */
    val receiver = InstallReceiver(
        context = context,
        onSuccess = InstallCallback(this, 0),
        onUserAction = InstallCallback(this, 1),
        onFailure = InstallCallback(this, 2),
        onIntent = { intent -> if (intent != null) resultLauncher?.launch(intent) }
    )

    /**
     * Registers [resultLauncher] in [registry] for the system's install confirmation screen. A
     * dismissed screen ends the install as cancelled; a confirmed one waits for the session's
     * status broadcast to [receiver].
     */
    fun setResultCallback(registry: ActivityResultRegistry) {
        resultLauncher = registry.register(RESULT_KEY, ActivityResultContracts.StartActivityForResult(),
            ActivityResultForwarder(this))
    }

    /** Installs [apkFile] in the installer's scope, off the main thread. */
    fun launchInstallation(apkFile: File) {
        // Runs on Dispatchers.IO because install does blocking file I/O.
        scope.launch(Dispatchers.IO) { install(apkFile) }
    }

    /**
     * Any exception while preparing or committing abandons the session: an IOException is reported
     * as DownloadFailed and anything else as Failed. This method never reports success, which
     * comes later through receiver.
     */
    suspend fun install(apkFile: File) {
        // Request temporary protection disablement if Accessibility Service protection is enabled
        if (protectionRepository.isAccessibilityServiceEnabled()) {
            messageSender.sendMessage(
                RequestTemporaryProtectionDisability,
                RequestTemporaryProtectionDisabilityAck
            )
        }

        var session: PackageInstaller.Session? = null
        try {
            val sessionParams = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
            ).apply {
                @Suppress("NewApi")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12 and later this lets the system skip the confirmation screen
                    // where it permits. Otherwise STATUS_PENDING_USER_ACTION reaches receiver.
                    setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // On Android 14 and later, asks to become the update owner of this package.
                    setRequestUpdateOwnership(true)
                }
                @Suppress("NewApi")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setInstallerPackageName(context.packageName)
                }
                // InstallSessionCallback drops progress for sessions whose appPackageName differs
                // from this app's, so this must stay set.
                setAppPackageName(context.packageName)
            }
            val sessionId = context.packageManager.packageInstaller.createSession(sessionParams)

            context.packageManager.packageInstaller.registerSessionCallback(
                InstallSessionCallback(
                    context = context,
                    sessionId = sessionId,
                    onProgress = onInstallEvent
                ),
                // Called on the main thread: this runs on an IO thread, which has no looper.
                Handler(Looper.getMainLooper())
            )

            // The session is closed in finally, after the commit
            session = context.packageManager.packageInstaller.openSession(sessionId)

            writeApk(session, apkFile)
            // Registered after the write but before commit, so the final broadcast cannot arrive
            // unheard. It also fixes the session id and package name that the receiver accepts.
            receiver.register(sessionId, context.packageName)
            session.commit(createStatusIntentSender(sessionId))
        } catch (e: Exception) {
            Logger2.log("Preparing PackageInstaller.Session failed", e)
            session?.abandon()
            if (e is IOException) {
                onInstallEvent(AutoUpdateInstallerEvent.DownloadFailed)
            } else {
                onInstallEvent(AutoUpdateInstallerEvent.Failed)
            }
        } finally {
            session?.close()
        }
    }

    /**
     * Streams the whole file into one session entry named "update" and declares its size up front,
     * so a 5,242,880-byte file reserves exactly that many bytes. It calls fsync before the streams
     * close, so the bytes are on disk when commit runs.
     */
    private fun writeApk(session: PackageInstaller.Session, file: File) {
        session.openWrite("update", 0, file.length()).use { outputStream ->
            FileInputStream(file).use { inputStream ->
                inputStream.copyTo(outputStream)
                session.fsync(outputStream)
            }
        }
    }

    /**
     * Builds the sender that the system fires with the final status, which receiver matches
     * against ACTION, the session id and this package name.
     */
    fun createStatusIntentSender(sessionId: Int): IntentSender {
        val intent = Intent(InstallReceiver.ACTION).apply {
            `package` = context.packageName
            putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
            putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, context.packageName)

            addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        }

        // From Android 12 a PendingIntent must state its mutability, and this one must be mutable
        // so PackageInstaller can fill in EXTRA_STATUS and related extras.
        val isMutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // Using sessionId as the request code gives each session its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras if an id repeats.
        return PendingIntent.getBroadcast(
            context,
            sessionId,
            intent,
            if (isMutable) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        ).intentSender
    }

    private companion object {
        const val RESULT_KEY = "apk_install_confirmation"
    }
}
