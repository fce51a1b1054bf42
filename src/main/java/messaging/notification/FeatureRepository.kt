package messaging.notification

import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.belnolia.beanstalkhps.domain.model.error.LoginApiError
import com.belnolia.beanstalkhps.domain.model.error.LoginSocialApiError
import com.belnolia.beanstalkhps.domain.model.error.MarkNotificationReadApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterSocialApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeDeviceToNotificationsApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateLastGambledApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateProfileApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateSelfExclusionLayerApiError
import com.belnolia.beanstalkhps.domain.model.feature.DeviceActivation
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.ActivateDeviceRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginReceiptRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.MarkNotificationAsReadRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ResetPasswordRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SelfExclusionLayerCompletionRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SetFcmTokenRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SubscribeRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateCountryRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's access to the backend account and feature calls. Results that the backend returns are
 * also kept locally (see the implementation, app.backend.repository.BackendApiRepository), and the
 * stored values are observable through the state flows.
 */
interface FeatureRepository {
    /** Stored user details (licence status, countries ...), null until the first login or status call. */
    val profileState: StateFlow<UserDetails?>

    /** Stored profile (spend, hobbies, tours ...). */
    val sessionState: StateFlow<Profile?>

    /** Stored device config (device id, DNS servers), null before activation. */
    val statusState: StateFlow<DeviceConfig?>

    suspend fun loadPlans(): Result<Plans, ApiError<ApiErrorCode>>
    suspend fun updateProfile(request: UpdateProfileRequest): Result<Profile, ApiError<UpdateProfileApiError>>
    suspend fun activateDevice(request: ActivateDeviceRequest): Result<DeviceActivation, ApiError<ApiErrorCode>>
    suspend fun getDeviceConfig(): Result<DeviceConfig, ApiError<ApiErrorCode>>
    suspend fun getNews(type: String): Result<NewsList, ApiError<ApiErrorCode>>
    suspend fun getClientStatus(): Result<UserDetails, ApiError<ApiErrorCode>>

    /** Same call as [getClientStatus]. */
    suspend fun fetchUserDetails(): Result<UserDetails, ApiError<ApiErrorCode>> = getClientStatus()

    suspend fun login(request: LoginRequest): Result<UserDetails, ApiError<LoginApiError>>
    suspend fun loginReceipt(request: LoginReceiptRequest): Result<UserDetails, ApiError<ApiErrorCode>>
    suspend fun loginSocial(request: LoginSocialRequest): Result<UserDetails, ApiError<LoginSocialApiError>>
    suspend fun logout()
    suspend fun register(request: RegisterRequest): Result<UserDetails, ApiError<RegisterApiError>>
    suspend fun registerSocial(request: RegisterSocialRequest): Result<UserDetails, ApiError<RegisterSocialApiError>>
    suspend fun requestVerificationEmail(): Result<Unit, ApiError<ApiErrorCode>>
    suspend fun resetGamblingCounter(): Result<Profile, ApiError<ApiErrorCode>>
    suspend fun resetPassword(request: ResetPasswordRequest): Result<Unit, ApiError<ApiErrorCode>>
    suspend fun setFcmToken(request: SetFcmTokenRequest): Result<Unit, ApiError<SubscribeDeviceToNotificationsApiError>>
    suspend fun setNotificationRead(request: MarkNotificationAsReadRequest): Result<Unit, ApiError<MarkNotificationReadApiError>>
    suspend fun setSelfExclusionLayerCompletion(request: SelfExclusionLayerCompletionRequest): Result<List<SelfExclusionLayer>, ApiError<UpdateSelfExclusionLayerApiError>>
    suspend fun setTourCompleted(): Result<Profile, ApiError<ApiErrorCode>>
    suspend fun subscribe(request: SubscribeRequest): Result<DeviceActivation, ApiError<SubscribeApiError>>
    suspend fun getLinksAndSupport()
    suspend fun getPerks()
    suspend fun getProfile()
    suspend fun getSelfExclusionLayers()
    suspend fun updateCountry(request: UpdateCountryRequest): Result<UserDetails, ApiError<ApiErrorCode>>
    suspend fun updateLastGambled(request: UpdateLastGambledRequest): Result<Profile, ApiError<UpdateLastGambledApiError>>
    suspend fun getLatestVanillaVersion(url: String): Result<LatestVanillaVersion, ApiError<ApiErrorCode>>

    /** True when the app was installed over the legacy app and the upgrade was recorded. */
    suspend fun isLegacyUpgraded(): Boolean
    suspend fun upgradeFromLegacy(value: Boolean)

    /** Deletes the locally stored user data (used on log-out). */
    suspend fun reset()
}
