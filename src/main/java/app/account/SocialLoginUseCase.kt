/*
 * Sends a social-platform login through the backend repository and turns the result into a
 * SyncState. The request carries the platform, the ID token and an optional registration token.
 * Success yields ABORTED, a network error yields PAUSED_SYNC, each LoginSocialApiError yields its
 * own state, and any other error yields OTHER_ERROR.
 */
package app.account

import app.backend.repository.BackendApiRepository
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.LoginSocialApiError
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialPlatformRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import messaging.notification.FeatureRepository

class SocialLoginUseCase(
    private val featureRepository: FeatureRepository,
) {
    /**
     * registrationToken may be null and is passed into LoginSocialRequest unchanged.
     */
    suspend fun login(platform: LoginSocialPlatformRequest, idToken: String, registrationToken: String?): SyncState {
        return when (val response = (featureRepository as BackendApiRepository).loginSocial(LoginSocialRequest(platform, idToken, registrationToken))) {
            is Ok -> {
                response.value
                SyncState.ABORTED
            }
            is Err -> {
                when (val error = response.error) {
                    ApiError.NetworkError -> SyncState.PAUSED_SYNC
                    is ApiError.EndpointError -> when (error.endpoint) {
                        // This branch covers every LoginSocialApiError and has no else, so a new
                        // case must be mapped here for the code to compile.
                        LoginSocialApiError.BusinessUser -> SyncState.IDLE
                        LoginSocialApiError.InvalidPlatform -> SyncState.SYNC_FAILED
                        LoginSocialApiError.MissingCredentials -> SyncState.QUEUED
                        LoginSocialApiError.CannotAuthenticate -> SyncState.SYNCING
                    }
                    else -> SyncState.OTHER_ERROR
                }
            }
        }
    }
}
