package permission

import android.app.Activity
import app.platform.PlatformHelper

/**
 * Asks for a permission that the user grants in a settings screen. The injector fills the fields
 * (one new requester per dialog, starting in [PermissionState.INITIAL]).
 */
class PermissionRequester {

    /** The device-setup runner the injector hands over with this requester. */
    @JvmField var deviceSetupRunner: Any? = null

    @JvmField var platformHelper: PlatformHelper? = null

    @JvmField var state: PermissionState = PermissionState.INITIAL

    /**
     * Asks for the right to install APKs: when it is missing, [onRequest] runs (it opens the
     * settings screen) and the state becomes REQUESTED; when it is already there, the state
     * becomes GRANTED and nothing is asked.
     */
    fun requestPackageInstalls(activity: Activity, onRequest: () -> Unit) {
        val helper = platformHelper ?: PlatformHelper(activity.applicationContext)
        if (helper.canRequestPackageInstalls()) {
            state = PermissionState.GRANTED
            return
        }
        state = PermissionState.REQUESTED
        onRequest()
    }
}
