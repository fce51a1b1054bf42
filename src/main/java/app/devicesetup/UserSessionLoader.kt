/*
 * Resolves the current SessionState. Without a valid user_session cookie it asks verifyReceipts
 * for the user. With one it requests the client status, mapping success to LoggedInState and
 * sending errors to handleSessionError. Unauthorized logs out, network errors fall back to cached
 * profile details, and any other error falls back to verifyReceipts.
 */
package app.devicesetup

import app.account.LoggedIn
import app.backend.repository.BackendApiRepository
import app.cookies2.SessionCookieProvider
import app.data.db.DeviceLicenseCoordinator
import app.data.db.SessionRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.first
import messaging.notification.FeatureRepository

class UserSessionLoader(
    private val featureRepository: FeatureRepository,
    private val cookieRepository: SessionCookieProvider,
    private val userDetailsFetcher: DeviceLicenseCoordinator,
    private val logoutUseCase: SessionRepository
) {

    suspend fun loadUserSession(): SessionState {
        return if (cookieRepository.getSessionCookie("user_session") == null) {
            fetchUserDetails()
        } else {
            val userDetailsResult = (featureRepository as BackendApiRepository).getClientStatus()
            when (userDetailsResult) {
                is Ok -> {
                    LoggedInState(userDetailsResult.value)
                }
                is Err -> handleSessionError(userDetailsResult.error)
            }
        }
    }

    suspend fun handleSessionError(error: ApiError<*>): SessionState {
        return when (error) {
            ApiError.Unauthorized -> {
                logoutUseCase.logOut()
                SessionStates.LoggedOut
            }
            ApiError.NetworkError -> {
                // When offline, a cached profile keeps the user logged in. Without one the state
                // is Unknown rather than logged out.
                val cachedUserDetails =
                    (featureRepository as BackendApiRepository).profileState.first()
                if (cachedUserDetails != null) {
                    LoggedInState(userDetails = cachedUserDetails)
                } else {
                    SessionStates.Unknown
                }
            }

            else -> {
                // For other errors, we'll attempt to fetch user details
                fetchUserDetails()
            }
        }
    }

    /**
     * Any result other than LoggedIn maps to NotLoggedIn, which is distinct from the LoggedOut
     * state reached after Unauthorized.
     */
    suspend fun fetchUserDetails(): SessionState {
        val userDetails = userDetailsFetcher.verifyReceipts()
        return if (userDetails is LoggedIn) {
            LoggedInState(userDetails.userDetails)
        } else {
            SessionStates.NotLoggedIn
        }
    }
}
