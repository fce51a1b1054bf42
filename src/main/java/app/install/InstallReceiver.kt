/*
 * Receives the status broadcast of one PackageInstaller session and routes it to one of the given
 * callbacks. register records the session id and package name to accept, and unregister clears
 * them, both under the same lock. onReceive checks the extras first, then the targets, then the
 * status. Pending user action forwards the system's confirmation intent to onIntent instead of
 * ending the session.
 */
package app.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import androidx.core.content.ContextCompat
import app.logging.Logger2

/**
 * Listens for updates from a [PackageInstaller.Session]. The consumer is expected to call
 * [unregister] when the session is finished.
 */
class InstallReceiver(
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val onUserAction: () -> Unit,
    private val onFailure: () -> Unit,
    private val onIntent: (intent: Intent?) -> Unit
) : BroadcastReceiver() {
    /**
     * Guards unregister so that a second call, for example from a callback and the confirmation
     * screen's result, does not make unregisterReceiver throw.
     */
    private var isRegistered = false
    private var targetSessionId: Int? = null
    private var targetPackageName: String? = null

    @Synchronized
    fun register(sessionId: Int, packageName: String) {
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        isRegistered = true
        targetSessionId = sessionId
        targetPackageName = packageName
    }

    @Synchronized
    fun unregister() {
        if (isRegistered) {
            context.unregisterReceiver(this)
            isRegistered = false
            targetSessionId = null
            targetPackageName = null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent is only logged and leaves the session unresolved, while missing
        // extras count as failure.
        if (context == null) {
            Logger2.log("Install APK session receiver got null context.")
            return
        }

        if (intent == null) {
            Logger2.log("Install APK session receiver got null intent.")
            return
        }

        val extras = intent.extras
        if (extras == null) {
            Logger2.logWithPriority(6, "Install APK session receiver got null extras.", null)
            onFailure()
            return
        }

        val action = intent.action
        // A missing EXTRA_STATUS defaults to STATUS_FAILURE, so it is reported as failure.
        val status = intent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE
        )
        val statusMessage = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        val sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
        val packageName =
            intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)

        // A missing session id reads as -1 and cleared targets are null, so neither matches a real
        // session. For example, a broadcast for session 7 while targeting session 8 ends in
        // onFailure.
        val haveMatchedSessionId = sessionId == targetSessionId
        val haveMatchedPackageName = packageName == targetPackageName
        if (!haveMatchedSessionId or !haveMatchedPackageName) {
            val message = "sessionId = $sessionId or packageName = $packageName did not match the " +
                "targets: targetSessionId = $targetSessionId, targetPackageName = " +
                targetPackageName.toString()
            Logger2.log(message)
            onFailure()
            return
        }

        // Once the targets match, other actions are ignored.
        if (action == ACTION) {
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The system's confirmation activity comes in EXTRA_INTENT. The session stays
                    // open and the receiver stays registered until a later broadcast or the
                    // screen's result arrives.
                    onIntent(
                        intent.extras?.getParcelable<Intent>(Intent.EXTRA_INTENT)?.apply {
                            flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        }
                    )
                }

                PackageInstaller.STATUS_SUCCESS -> {
                    onSuccess()
                }

                PackageInstaller.STATUS_FAILURE -> {
                    onFailure()
                }

                // Aborted and timed-out sessions go to onUserAction, which ApkInstaller reports as
                // Cancelled rather than Failed.
                PackageInstaller.STATUS_FAILURE_ABORTED,
                PackageInstaller.STATUS_FAILURE_TIMEOUT -> {
                    onUserAction()
                }

                else -> {
                    Logger2.log("APK installation failed: [status:$status] [msg:$statusMessage]")
                    onFailure()
                }
            }
        }
    }

    companion object {
        const val ACTION = "com.belnolia.beanstalkhps.gambanapp.SESSION_API_PACKAGE_INSTALL"
    }
}
