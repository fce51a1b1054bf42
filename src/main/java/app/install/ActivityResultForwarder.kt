/*
 * Ends an install as cancelled when the system's confirmation screen returns RESULT_CANCELED,
 * releasing the installer's status receiver first. Other results are left to the session's status
 * broadcast.
 */
package app.install

import com.belnolia.beanstalkhps.gambanapp.autoupdate.install.AutoUpdateInstallerEvent
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ActivityResultForwarder(private val installer: ApkInstaller) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {
            installer.receiver.unregister()
            installer.onInstallEvent(AutoUpdateInstallerEvent.Cancelled)
        }
    }
}
