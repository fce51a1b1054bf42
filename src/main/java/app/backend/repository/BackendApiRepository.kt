/*
 * Connects backend calls to the local store. Most endpoint methods await a call on
 * backendSource.api and, on success, write the response or part of it into userStore. Methods
 * written as expressions return the awaited Result unchanged, because onSuccess and onFailure
 * return their receiver. getLinksAndSupport, getPerks, getProfile, getSelfExclusionLayers and
 * logout return nothing. Several failure paths go through handleEndpointError, which only logs
 * matching endpoint codes and leaves the Result as it is. The legacy-upgrade flag and reset touch
 * only the store and make no network call.
 */
package app.backend.repository

import app.datasource.AppDatabaseSource
import app.logging.logd
import app.remote.AppListRepository
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.belnolia.beanstalkhps.domain.model.error.MarkNotificationReadApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterSocialApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeDeviceToNotificationsApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateLastGambledApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateProfileApiError
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Perk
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
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import app.datasource.DataCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import messaging.notification.FeatureRepository

/**
 * Both collaborators are required at construction. backendSource supplies the api that every
 * network method here calls. userStore persists results and owns the flows exposed below.
 */
class BackendApiRepository internal constructor(
    internal val backendSource: AppListRepository,
    val userStore: AppDatabaseSource,
) : FeatureRepository {

    /** In-memory values of this process, such as the skipped in-app update. */
    val dataCache = DataCache()

    /**
     * Each property is read once at construction and refers to the StateFlow object that userStore
     * owns, so this class keeps no separate copy of these values.
     */
    override val profileState: StateFlow<UserDetails?> = userStore.userDetailsFlow
    override val sessionState: StateFlow<Profile?> = userStore.profileFlow
    val configState: StateFlow<List<SelfExclusionLayer>?> = userStore.selfExclusionLayersFlow
    val newsState: StateFlow<NewsList?> = userStore.newsFlow
    val perksState: StateFlow<List<Perk>?> = userStore.perksFlow
    override val statusState: StateFlow<DeviceConfig?> = userStore.deviceConfigFlow



    /**
     * On success the returned profile is passed to saveProfile. On failure the four profile
     * validation codes are only logged, and the caller still receives the failed Result.
     */
    override suspend fun updateProfile(request: UpdateProfileRequest) = backendSource.api.updateProfile(request).await()
        .onSuccess { profile ->
            userStore.saveProfile(profile)
        }.onFailure {
            it.handleEndpointError(
                UpdateProfileApiError.InvalidMonthlySpendAmount,
                UpdateProfileApiError.InvalidMonthlySpendCurrency,
                UpdateProfileApiError.InvalidWeeklyHours,
                UpdateProfileApiError.InvalidHobbies,
            )
        }

    /**
     * Only data.config is stored. The rest of the response is available to the caller only through
     * the returned Result.
     */
    override suspend fun activateDevice(request: ActivateDeviceRequest) = backendSource.api.activateDevice(request).await()
        .onSuccess { data ->
            userStore.saveDeviceConfig(data.config)
        }

    override suspend fun getDeviceConfig() = backendSource.api.getDeviceConfig().await()
        .onSuccess { data ->
            userStore.saveDeviceConfig(data)
        }

    /**
     * The whole response list is saved through saveNewsList, whatever type was requested.
     */
    override suspend fun getNews(type: String) = backendSource.api.getNews(type, null).await()
        .onSuccess { data ->
            userStore.saveNewsList(data)
        }

    override suspend fun getClientStatus() = backendSource.api.getClientStatus().await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }

    /**
     * login, loginReceipt and loginSocial share the same success step, so a successful login of
     * any kind ends with the same saveUserDetails call.
     */
    override suspend fun login(request: LoginRequest) = backendSource.api.login(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }

    override suspend fun loginReceipt(request: LoginReceiptRequest) = backendSource.api.loginReceipt(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }

    override suspend fun loginSocial(request: LoginSocialRequest) = backendSource.api.loginSocial(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }

    /**
     * The logout response is awaited but not inspected. Local user details are deleted on the IO
     * dispatcher whether the server call succeeded or failed.
     */
    override suspend fun logout() {
        backendSource.api.logout().await()
        withContext(Dispatchers.IO) {
            userStore.deleteUserDetails()
        }
    }

    override suspend fun register(request: RegisterRequest) = backendSource.api.register(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }.onFailure {
            // For example, a failure whose endpoint code is MissingEmail is compared with
            // MissingFirstName, then MissingPassword, then MissingEmail, and is logged on the
            // third comparison.
            it.handleEndpointError(
                RegisterApiError.MissingFirstName,
                RegisterApiError.MissingPassword,
                RegisterApiError.MissingEmail,
            )
        }

    override suspend fun registerSocial(request: RegisterSocialRequest) = backendSource.api.registerSocial(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }.onFailure {
            // Four codes are checked here, while register checks three. Any other endpoint code
            // reaches the caller without a log line.
            it.handleEndpointError(
                RegisterSocialApiError.MissingFirstName,
                RegisterSocialApiError.MissingEmail,
                RegisterSocialApiError.InvalidPlatform,
                RegisterSocialApiError.InvalidToken
            )
        }

    override suspend fun requestVerificationEmail() = backendSource.api.requestVerificationEmail().await()
        .onSuccess { 
            // The success is recorded as the current epoch time in milliseconds through
            // saveLongFlag. resetPassword writes the same flag in the same way, so the stored
            // value is the time of whichever of the two succeeded last.
            val value = System.currentTimeMillis()
            userStore.saveLongFlag(value)
        }

    /**
     * The profile in the response replaces the stored one, the same write used by updateProfile
     * and setTourCompleted.
     */
    override suspend fun resetGamblingCounter() = backendSource.api.resetGamblingCounter().await()
        .onSuccess { data ->
            userStore.saveProfile(data)
        }

    override suspend fun resetPassword(request: ResetPasswordRequest) = backendSource.api.resetPassword(request).await()
        .onSuccess { 
            val value = System.currentTimeMillis()
            userStore.saveLongFlag(value)
        }

    /**
     * Nothing is stored on success. Only the listed failure codes are logged, and the Result goes
     * back to the caller untouched.
     */
    override suspend fun setFcmToken(request: SetFcmTokenRequest) = backendSource.api.setFcmToken(request).await()
        .onFailure {
            it.handleEndpointError(
                SubscribeDeviceToNotificationsApiError.InvalidRequest,
                SubscribeDeviceToNotificationsApiError.InvalidDevice,
                SubscribeDeviceToNotificationsApiError.InvalidJwt
            )
        }

    /**
     * Like setFcmToken, this method has no success step, and its four codes are logged only when
     * the failure is an endpoint error.
     */
    override suspend fun setNotificationRead(request: MarkNotificationAsReadRequest) = backendSource.api.setNotificationRead(request).await()
        .onFailure {
            it.handleEndpointError(
                MarkNotificationReadApiError.InvalidRequest,
                MarkNotificationReadApiError.InvalidAccount,
                MarkNotificationReadApiError.InvalidJwt,
                MarkNotificationReadApiError.NotificationNotFound
            )
        }

    /**
     * The response is saved as the full self-exclusion layer list, the same store write that
     * getSelfExclusionLayers performs.
     */
    override suspend fun setSelfExclusionLayerCompletion(request: SelfExclusionLayerCompletionRequest) = backendSource.api.setSelfExclusionLayerCompletion(request).await()
        .onSuccess { data ->
            userStore.saveSelfExclusionLayers(data)
        }

    override suspend fun setTourCompleted() = backendSource.api.setTourCompleted().await()
        .onSuccess { data ->
            userStore.saveProfile(data)
        }

    // Stores the flag when set, removes it otherwise
    override suspend fun upgradeFromLegacy(value: Boolean) {
        // true writes the flag, and false deletes the entry instead of storing false, so no row is
        // left under that key after false.
        if (value) {
            userStore.database.booleanDao().setFlag("upgradeFromLegacy", true)
        } else {
            userStore.database.booleanDao().deleteFlag("upgradeFromLegacy")
        }
    }

    override suspend fun isLegacyUpgraded(): Boolean = userStore.isLegacyUpgraded()

    /**
     * Plans and the vanilla version result are returned as fetched and are never written to the
     * store.
     */
    override suspend fun loadPlans() = backendSource.api.getPlans().await()

    override suspend fun getLatestVanillaVersion(url: String) = backendSource.api.getLatestVanillaVersion(url).await()

    /** Same call as getProfile. */
    suspend fun fetchProfile() = getProfile()

    /**
     * Clears the same local user details as logout, on the IO dispatcher, but without calling the
     * server first.
     */
    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            userStore.deleteUserDetails()
        }
    }




    /**
     * As in activateDevice, only the config part of the response is saved.
     */
    override suspend fun subscribe(request: SubscribeRequest) = backendSource.api.subscribe(request).await()
        .onSuccess { data ->
            userStore.saveDeviceConfig(data.config)
        }
    /**
     * The Result is consumed here and Unit is returned, so a caller cannot see a failure. On
     * success the response is serialized to JSON with a newly created Jackson mapper and stored as
     * the string setting linksAndSupport.
     */
    override suspend fun getLinksAndSupport() {
        backendSource.api.getLinksAndSupport().await()
            .onSuccess { data ->
                userStore.database.stringDao().updateSetting("linksAndSupport", jacksonObjectMapper().writeValueAsString(data))
            }
    }
    /**
     * Follows the same pattern under the key perks. The write goes through stringDao rather than
     * through a save method on userStore.
     */
    override suspend fun getPerks() {
        backendSource.api.getPerks().await()
            .onSuccess { data ->
                userStore.database.stringDao().updateSetting("perks", jacksonObjectMapper().writeValueAsString(data))
            }
    }
    /**
     * Returns Unit, so fetchProfile, which delegates here, also gives its caller no Result.
     */
    override suspend fun getProfile() {
        backendSource.api.getProfile().await()
            .onSuccess { data ->
                userStore.saveProfile(data)
            }
    }
    override suspend fun getSelfExclusionLayers() {
        backendSource.api.getSelfExclusionLayers().await()
            .onSuccess { data ->
                userStore.saveSelfExclusionLayers(data)
            }
    }
    /**
     * The response is saved as user details, the same store write used by the login and register
     * methods.
     */
    override suspend fun updateCountry(request: UpdateCountryRequest) = backendSource.api.updateCountry(request).await()
        .onSuccess { data ->
            userStore.saveUserDetails(data)
        }

    /**
     * Only these two codes are logged. Any other failure is still returned to the caller without a
     * log line.
     */
    override suspend fun updateLastGambled(request: UpdateLastGambledRequest) = backendSource.api.updateLastGambled(request).await()
        .onSuccess { data ->
            userStore.saveProfile(data)
        }.onFailure {
            it.handleEndpointError(
                UpdateLastGambledApiError.LastTimeGambledSet,
                UpdateLastGambledApiError.ProfileNotSetUp
            )
        }

    // Logs the first of the given codes that matches an endpoint error
    fun ApiError<*>.handleEndpointError(vararg handleError: ApiErrorCode) {
        // Failures that are not ApiError.EndpointError skip the loop and produce no log line.
        if (this is ApiError.EndpointError) {
            for (error in handleError) {
                // Codes are compared by equality with this.endpoint. break stops at the first
                // match, so a single failure produces at most one log line even if a code is
                // passed twice.
                if (error == this.endpoint) {
                    logd("API error. Received: $error")
                    break
                }
            }
        }
    }
}
