package app.constant

import app.billing.PurchaseCheck
import app.data.db.DeviceLicenseCoordinator
import app.data.db.ShapeStyler
import app.devicesetup.DeviceActivationManager
import app.devicesetup.DeviceSetupState
import app.devicesetup.LoggedInState
import app.devicesetup.NetworkSetupError
import app.devicesetup.ResourceLoader
import app.devicesetup.SessionStates
import app.devicesetup.StartupState
import app.devicesetup.TourCheckResult
import app.devicesetup.TourEligibilityChecker
import app.devicesetup.UserSessionLoader
import app.devicesetup.VersionCheckResult
import app.repository.AppRepositoryImpl

/**
 * The start-up decision of the loading screen: which screen a user sees first. Its collaborators
 * are set by the view-model graph (app/di/ScreenProvider) before LoadingViewModel is built.
 */
class StateSource {
    lateinit var shapeStyler: ShapeStyler
    lateinit var statsRepository: UserSessionLoader
    lateinit var daoHolder: Any
    lateinit var licenseCoordinator: DeviceLicenseCoordinator
    lateinit var tourEligibilityChecker: TourEligibilityChecker
    lateinit var activationManager: DeviceActivationManager
    lateinit var appRepository: AppRepositoryImpl

    suspend fun resolveState(): StartupState {
        if (shapeStyler.checkVersion() == VersionCheckResult.UPDATE_AVAILABLE) {
            return StartupState.NewUpdate
        }
        val user = when (val session = statsRepository.loadUserSession()) {
            is LoggedInState -> session.userDetails
            SessionStates.LoggedOut -> return StartupState.Login
            SessionStates.NotLoggedIn -> return StartupState.Landing
            SessionStates.Unknown -> return StartupState.NoInternet
        }
        // A signed-in user's device is activated (device_session) on the account; a refused device
        // has its licence revoked.
        when (activationManager.checkSession()) {
            NetworkSetupError -> return StartupState.NoInternet
            ResourceLoader.UNAUTHORIZED -> return StartupState.LicenseRevoked
            ResourceLoader.FAILED -> return StartupState.Unavailable
            DeviceSetupState.SetupReady -> Unit
        }
        if (user.userCountry.isNullOrBlank()) return StartupState.CountrySelection
        if (user.requiresVerification && !user.emailVerified) return StartupState.VerifyEmail
        // Store purchases not yet known to the backend are handed on first; a purchase the store
        // still holds as pending waits on its own screen.
        if (licenseCoordinator.refreshPurchases(user) == PurchaseCheck.pending) return StartupState.PurchasePending
        // The licence check stays in force: without a valid licence the plans are shown. The plans
        // are bought through Play's billing; the build distributed outside the store ("-vanilla")
        // has the user pay on the web page instead.
        if (user.canSubscribe()) return if (appRepository.appSource.versionName.endsWith("-vanilla"))
            StartupState.RegisterWeb else StartupState.SubscriptionPlans
        return when (tourEligibilityChecker.checkTourEligibility()) {
            TourCheckResult.ConsentDenied -> StartupState.SetupProtection
            TourCheckResult.NoUpdate -> StartupState.Personalisation
            TourCheckResult.NoGambling -> StartupState.LastGambled
            TourCheckResult.NotificationsDisabled -> StartupState.NotificationPermissions
            TourCheckResult.NoTourTimes -> StartupState.TakeTour
            TourCheckResult.ToursAvailable, TourCheckResult.Unavailable -> StartupState.Dashboard
        }
    }
}
