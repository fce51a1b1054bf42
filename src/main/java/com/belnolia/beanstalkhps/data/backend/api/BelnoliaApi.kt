/*
 * Declares the backend's REST endpoints for Retrofit, which builds the implementation from the
 * annotations: the HTTP verb and path, the body or query values, and the AddHeaders marker. No
 * function suspends; each returns a Deferred, so a caller gets the outcome by awaiting it, and
 * that return type needs a matching call adapter on the Retrofit instance. The outcome is a Result
 * whose error side is an ApiError typed by an error code: the shared ApiErrorCode for most
 * endpoints, and a type specific to the endpoint elsewhere. Paths resolve against the Retrofit
 * base URL except where a @Url argument supplies the address.
 */
package com.belnolia.beanstalkhps.data.backend.api

import httpheaders.AddHeaders

import com.belnolia.beanstalkhps.data.backend.model.SupportedBrowserDto
import com.belnolia.beanstalkhps.data.troubleshooting.model.TroubleshootingReport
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
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.ActivateDeviceRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.FeedbackRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginReceiptRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.MarkNotificationAsReadRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportAppRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportWebSiteRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ResetPasswordRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SelfExclusionLayerCompletionRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SetFcmTokenRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SubscribeRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateCountryRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.github.michaelbull.result.Result

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import kotlinx.coroutines.Deferred

internal interface BelnoliaApi {

    /**
     * Its UserDetails success type is shared with updateCountry and every login and register call.
     */
    @GET("v2/client/status")
    @AddHeaders
    fun getClientStatus(): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    /**
     * The path starts with v2/clients, not v2/client, like resetPassword, login and register.
     */
    @GET("v2/clients/plans/android")
    @AddHeaders
    fun getPlans(): Deferred<Result<Plans, ApiError<ApiErrorCode>>>

    @GET("v2/client/profile")
    @AddHeaders
    fun getProfile(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    /**
     * A POST with no body, yet the server answers with a full Profile rather than Unit.
     */
    @POST("v2/client/profile/toured/android")
    @AddHeaders
    fun setTourCompleted(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    /**
     * Retrofit uses the caller's url in place of a fixed path, and a null cursor leaves the cursor
     * parameter out entirely. It is the only endpoint here that turns off both addAppVersion and
     * addRequestId.
     */
    @GET
    @AddHeaders(addAppVersion = false, addRequestId = false)
    fun getNews(
        @Url url: String,
        @Query("cursor") cursor: String?
    ): Deferred<Result<NewsList, ApiError<ApiErrorCode>>>

    @POST("v2/contact/feedback")
    @AddHeaders
    fun submitFeedback(
        @Body feedbackRequest: FeedbackRequest
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * uploadReport and uploadEvents post to this same path; only the body differs, a
     * TroubleshootingReport object here and a list of strings in uploadEvents.
     */
    @POST("v2/client/device/troubleshooting/report")
    @AddHeaders
    fun uploadReport(
        @Body report: TroubleshootingReport
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * Same path as uploadReport, with the list of strings itself as the body.
     */
    @POST("v2/client/device/troubleshooting/report")
    @AddHeaders
    fun uploadEvents(
        @Body events: List<String>
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * A body-less POST whose reply is the Profile; all its failures use the shared ApiErrorCode.
     */
    @POST("v2/client/profile/gambled")
    @AddHeaders
    fun resetGamblingCounter(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    /**
     * Unlike resetGamblingCounter, this sends an explicit request and types failures as
     * UpdateLastGambledApiError.
     */
    @POST("v2/client/profile/last-gambled")
    @AddHeaders
    fun updateLastGambled(
        @Body request: UpdateLastGambledRequest
    ): Deferred<Result<Profile, ApiError<UpdateLastGambledApiError>>>

    /**
     * Its DeviceActivation reply is the same type subscribe returns.
     */
    @POST("v2/client/devices/activate/android")
    @AddHeaders
    fun activateDevice(
        @Body request: ActivateDeviceRequest
    ): Deferred<Result<DeviceActivation, ApiError<ApiErrorCode>>>

    /**
     * Answers with UserDetails rather than Profile, although it changes a client setting.
     */
    @POST("v2/client/country")
    @AddHeaders
    fun updateCountry(
        @Body request: UpdateCountryRequest
    ): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    /**
     * An empty list is a successful reply; failures arrive only on the error side of the Result.
     */
    @GET("v2/client/profile/perks")
    @AddHeaders
    fun getPerks(): Deferred<Result<List<Perk>, ApiError<ApiErrorCode>>>

    /**
     * The same list type comes back from setSelfExclusionLayerCompletion.
     */
    @GET("v2/client/profile/self-exclusion")
    @AddHeaders
    fun getSelfExclusionLayers(): Deferred<Result<List<SelfExclusionLayer>, ApiError<ApiErrorCode>>>

    @GET("v2/client/profile/links")
    @AddHeaders
    fun getLinksAndSupport(): Deferred<Result<List<LinkAndSupport>, ApiError<ApiErrorCode>>>

    /**
     * Returns a single DeviceConfig object, not a list.
     */
    @GET("v2/client/device/config")
    @AddHeaders
    fun getDeviceConfig(): Deferred<Result<DeviceConfig, ApiError<ApiErrorCode>>>

    /**
     * Success is a bare list of strings with no wrapper object.
     */
    @GET("v2/blocked/android")
    @AddHeaders
    fun getAppBlocklist(): Deferred<Result<List<String>, ApiError<ApiErrorCode>>>

    /**
     * Same reply shape as getAppBlocklist, a bare list of strings.
     */
    @GET("v2/android/vpn-disallowed")
    @AddHeaders
    fun getVpnDisallowedApps(): Deferred<Result<List<String>, ApiError<ApiErrorCode>>>

    /**
     * Like getNews, the caller passes the address, but here the AddHeaders defaults stay in force.
     */
    @GET
    @AddHeaders
    fun getLatestVanillaVersion(
        @Url url: String
    ): Deferred<Result<LatestVanillaVersion, ApiError<ApiErrorCode>>>

    /**
     * Items are SupportedBrowserDto from the data layer, whereas the other list endpoints return
     * domain models.
     */
    @GET("v2/android/browsers")
    @AddHeaders
    fun getSupportedBrowsers(): Deferred<Result<List<SupportedBrowserDto>, ApiError<ApiErrorCode>>>

    /**
     * Same path as getProfile but sent as POST; failures are typed as UpdateProfileApiError.
     */
    @POST("v2/client/profile")
    @AddHeaders
    fun updateProfile(
        @Body request: UpdateProfileRequest
    ): Deferred<Result<Profile, ApiError<UpdateProfileApiError>>>

    /**
     * Answers with the whole list of layers rather than the single layer that was completed.
     */
    @POST("v2/client/profile/self-exclusion/completion")
    @AddHeaders
    fun setSelfExclusionLayerCompletion(
        @Body completion: SelfExclusionLayerCompletionRequest
    ): Deferred<Result<List<SelfExclusionLayer>, ApiError<UpdateSelfExclusionLayerApiError>>>

    /**
     * Sits under v2/clients and succeeds with Unit, so only success or the error code reaches the
     * caller.
     */
    @POST("v2/clients/reset")
    @AddHeaders
    fun resetPassword(
        @Body resetPasswordRequest: ResetPasswordRequest
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * A POST without a body or request model.
     */
    @POST("v2/client/verification/resend")
    @AddHeaders
    fun requestVerificationEmail(): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * reportApp and reportWebsite differ only in path and request type.
     */
    @POST("v2/blocked/report/app")
    @AddHeaders
    fun reportApp(
        @Body reportAppRequest: ReportAppRequest
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    @POST("v2/blocked/report/website")
    @AddHeaders
    fun reportWebsite(
        @Body reportWebSiteRequest: ReportWebSiteRequest
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * Sends the token to a subscribe path; failures use SubscribeDeviceToNotificationsApiError.
     */
    @POST("v2/client/device/notifications/subscribe")
    @AddHeaders
    fun setFcmToken(
        @Body tokenRequest: SetFcmTokenRequest
    ): Deferred<Result<Unit, ApiError<SubscribeDeviceToNotificationsApiError>>>

    /**
     * Failures are typed as MarkNotificationReadApiError rather than the shared code.
     */
    @POST("v2/client/notifications/read")
    @AddHeaders
    fun setNotificationRead(
        @Body markNotificationRequest: MarkNotificationAsReadRequest
    ): Deferred<Result<Unit, ApiError<MarkNotificationReadApiError>>>

    /**
     * Returns DeviceActivation like activateDevice, but with SubscribeApiError for failures.
     */
    @POST("v2/client/subscribe/android")
    @AddHeaders
    fun subscribe(
        @Body subscribeRequest: SubscribeRequest
    ): Deferred<Result<DeviceActivation, ApiError<SubscribeApiError>>>

    /**
     * Each login and register variant has its own error type except loginReceipt.
     */
    @POST("v2/clients/login/app")
    @AddHeaders
    fun login(
        @Body loginRequest: LoginRequest
    ): Deferred<Result<UserDetails, ApiError<LoginApiError>>>

    @POST("v2/clients/login/app/social")
    @AddHeaders
    fun loginSocial(
        @Body loginSocialRequest: LoginSocialRequest
    ): Deferred<Result<UserDetails, ApiError<LoginSocialApiError>>>

    /**
     * Uses the shared ApiErrorCode, unlike the other login calls.
     */
    @POST("v2/clients/login/app/receipt/android")
    @AddHeaders
    fun loginReceipt(
        @Body loginReceiptRequest: LoginReceiptRequest
    ): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    @POST("v2/clients/register/app")
    @AddHeaders
    fun register(
        @Body registerRequest: RegisterRequest
    ): Deferred<Result<UserDetails, ApiError<RegisterApiError>>>

    /**
     * Same UserDetails reply as register, with RegisterSocialApiError for failures.
     */
    @POST("v2/clients/register/app/social")
    @AddHeaders
    fun registerSocial(
        @Body registerSocialRequest: RegisterSocialRequest
    ): Deferred<Result<UserDetails, ApiError<RegisterSocialApiError>>>

    /**
     * No body and no request model; success is Unit.
     */
    @POST("v2/logout")
    @AddHeaders
    fun logout(): Deferred<Result<Unit, ApiError<ApiErrorCode>>>
}
