package precondition

import app.devicesetup.DeviceActivationManager
import app.devicesetup.DeviceSetupState
import app.devicesetup.LoggedInState
import app.devicesetup.UserSessionLoader
import messaging.notification.FeatureRepository

/**
 * The checks every background job runs first (PreconditionsWorker): the device has a session with
 * the backend, a user is signed in, and that user's licence has not expired. The user's session is
 * read first; the device is checked (and activated) only for a signed-in user.
 */
class Preconditions(
    private val userSessionLoader: UserSessionLoader,
    private val deviceActivationManager: DeviceActivationManager,
    private val featureRepository: FeatureRepository,
) {
    suspend fun checkPreconditions(): Triple<Boolean, Boolean, Boolean> {
        val session = userSessionLoader.loadUserSession()
        val loggedIn = session is LoggedInState
        val deviceReady = loggedIn && deviceActivationManager.checkSession() == DeviceSetupState.SetupReady
        val userDetails = (session as? LoggedInState)?.userDetails ?: featureRepository.profileState.value
        val licensed = userDetails != null && !userDetails.hasExpired
        return Triple(deviceReady, loggedIn, licensed)
    }
}
