/*
 * Declares the Retrofit endpoints of the app's backend. Each method maps an HTTP verb and a path,
 * relative to the base URL, onto a function that returns a Deferred of a Result. Callers await it
 * and branch on either a success value or an ApiError. Every method carries the AddHeaders
 * annotation under the alias ApiRequest, and only getNews switches off its app-version and
 * request-id options. The sign-in, subscribe, last-gambled and profile-update calls use their own
 * error code types, and the rest share ApiErrorCode.
 */
package com.belnolia.beanstalkhps.data.api

import com.belnolia.beanstalkhps.data.api.model.SupportedBrowserDto
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.error.ApiErrorCode
import com.belnolia.beanstalkhps.domain.model.error.LoginApiError
import com.belnolia.beanstalkhps.domain.model.error.LoginSocialApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterApiError
import com.belnolia.beanstalkhps.domain.model.error.RegisterSocialApiError
import com.belnolia.beanstalkhps.domain.model.error.SubscribeApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateLastGambledApiError
import com.belnolia.beanstalkhps.domain.model.error.UpdateProfileApiError
import com.belnolia.beanstalkhps.domain.model.feature.DeviceActivation
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.domain.model.feature.NewsList
import com.belnolia.beanstalkhps.domain.model.feature.Plans
import com.belnolia.beanstalkhps.domain.model.feature.Profile
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.ActivateDeviceRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.FeedbackRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginReceiptRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportAppRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ReportWebSiteRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.ResetPasswordRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SelfExclusionLayerCompletionRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.SubscribeRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateCountryRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.github.michaelbull.result.Result
import httpheaders.AddHeaders as ApiRequest
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations. The methods are not suspend
 * functions, so each returns a Deferred to await rather than suspending the caller.
 */
interface BelnoliaApi {

    // region Auth and Registration

    @ApiRequest
    @POST("v2/clients/register/app")
    fun register(
        @Body registerRequest: RegisterRequest,
    ): Deferred<Result<UserDetails, ApiError<RegisterApiError>>>

    /**
     * The four sign-in calls all succeed with UserDetails and differ only in the error type inside
     * ApiError, so each flow has its own set of failure codes.
     */
    @ApiRequest
    @POST("v2/clients/register/app/social")
    fun registerSocial(
        @Body registerSocialRequest: RegisterSocialRequest,
    ): Deferred<Result<UserDetails, ApiError<RegisterSocialApiError>>>

    /**
     * Password login shares the UserDetails success type with registration, so both paths can feed
     * the same signed-in handling.
     */
    @ApiRequest
    @POST("v2/clients/login/app")
    fun login(
        @Body loginRequest: LoginRequest,
    ): Deferred<Result<UserDetails, ApiError<LoginApiError>>>

    /**
     * This call has its own LoginSocialApiError type, separate from the password login's
     * LoginApiError.
     */
    @ApiRequest
    @POST("v2/clients/login/app/social")
    fun loginSocial(
        @Body loginSocialRequest: LoginSocialRequest,
    ): Deferred<Result<UserDetails, ApiError<LoginSocialApiError>>>

    // endregion

    // region API V2

    @ApiRequest
    @POST("v2/clients/reset")
    fun resetPassword(
        @Body resetPasswordRequest: ResetPasswordRequest,
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * A Unit success means the response carries nothing the app reads, and only the error branch
     * holds data.
     */
    @ApiRequest
    @POST("v2/contact/feedback")
    fun submitFeedback(
        @Body feedbackRequest: FeedbackRequest,
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * Receipt login succeeds with UserDetails like the other logins, but fails with the generic
     * ApiErrorCode rather than a login-specific type.
     */
    @ApiRequest
    @POST("v2/clients/login/app/receipt/android")
    fun loginReceipt(
        @Body loginReceiptRequest: LoginReceiptRequest,
    ): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    /**
     * This sends a POST with no body and no parameters, and success yields Unit.
     */
    @ApiRequest
    @POST("v2/logout")
    fun logout(): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * The result is a plain list of strings with no wrapper object.
     */
    @ApiRequest
    @GET("v2/blocked/android")
    fun getAppBlocklist(): Deferred<Result<List<String>, ApiError<ApiErrorCode>>>

    @ApiRequest
    @GET("v2/android/vpn-disallowed")
    fun getVpnDisallowedApps(): Deferred<Result<List<String>, ApiError<ApiErrorCode>>>

    @ApiRequest
    @GET("v2/android/browsers")
    fun getSupportedBrowsers(): Deferred<Result<List<SupportedBrowserDto>, ApiError<ApiErrorCode>>>

    @ApiRequest
    @GET("v2/client/status")
    fun getClientStatus(): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    /**
     * Subscribing succeeds with the same DeviceActivation type as activateDevice, but fails with
     * SubscribeApiError instead of ApiErrorCode.
     */
    @ApiRequest
    @POST("v2/client/subscribe/android")
    fun subscribe(
        @Body subscribeRequest: SubscribeRequest,
    ): Deferred<Result<DeviceActivation, ApiError<SubscribeApiError>>>

    @ApiRequest
    @GET("v2/clients/plans/android")
    fun getPlans(): Deferred<Result<Plans, ApiError<ApiErrorCode>>>

    /**
     * This call shares its success type with subscribe, and its errors use only the generic codes.
     */
    @ApiRequest
    @POST("v2/client/devices/activate/android")
    fun activateDevice(
        @Body request: ActivateDeviceRequest,
    ): Deferred<Result<DeviceActivation, ApiError<ApiErrorCode>>>

    @ApiRequest
    @GET("v2/client/device/config")
    fun getDeviceConfig(): Deferred<Result<DeviceConfig, ApiError<ApiErrorCode>>>

    @ApiRequest
    @POST("v2/client/country")
    fun updateCountry(
        @Body request: UpdateCountryRequest,
    ): Deferred<Result<UserDetails, ApiError<ApiErrorCode>>>

    /**
     * This POST has no body, and the server answers with the updated Profile.
     */
    @ApiRequest
    @POST("v2/client/profile/gambled")
    fun resetGamblingCounter(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    /**
     * This call has its own UpdateLastGambledApiError type, unlike resetGamblingCounter, which
     * uses the generic codes.
     */
    @ApiRequest
    @POST("v2/client/profile/last-gambled")
    fun updateLastGambled(
        @Body request: UpdateLastGambledRequest,
    ): Deferred<Result<Profile, ApiError<UpdateLastGambledApiError>>>

    @ApiRequest
    @GET("v2/client/profile")
    fun getProfile(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    @ApiRequest
    @GET("v2/client/profile/links")
    fun getLinksAndSupport(): Deferred<Result<List<LinkAndSupport>, ApiError<ApiErrorCode>>>

    @ApiRequest
    @POST("v2/client/verification/resend")
    fun requestVerificationEmail(): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * This POST has no body and returns the resulting Profile.
     */
    @ApiRequest
    @POST("v2/client/profile/toured/android")
    fun setTourCompleted(): Deferred<Result<Profile, ApiError<ApiErrorCode>>>

    /**
     * It uses the same path as getProfile and differs from it only by verb, POST here and GET
     * there.
     */
    @ApiRequest
    @POST("v2/client/profile")
    fun updateProfile(
        @Body request: UpdateProfileRequest,
    ): Deferred<Result<Profile, ApiError<UpdateProfileApiError>>>

    @ApiRequest
    @GET("v2/client/profile/self-exclusion")
    fun getSelfExclusionLayers(): Deferred<Result<List<SelfExclusionLayer>, ApiError<ApiErrorCode>>>

    /**
     * The response is the full list of layers after the change, not only the layer that was
     * marked.
     */
    @ApiRequest
    @POST("v2/client/profile/self-exclusion/completion")
    fun setSelfExclusionLayerCompletion(
        @Body completion: SelfExclusionLayerCompletionRequest,
    ): Deferred<Result<List<SelfExclusionLayer>, ApiError<ApiErrorCode>>>

    @ApiRequest
    @POST("v2/blocked/report/app")
    fun reportApp(
        @Body reportAppRequest: ReportAppRequest,
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    @ApiRequest
    @POST("v2/blocked/report/website")
    fun reportWebsite(
        @Body reportWebSiteRequest: ReportWebSiteRequest,
    ): Deferred<Result<Unit, ApiError<ApiErrorCode>>>

    /**
     * The bare GET with a Url parameter makes Retrofit request the URL passed by the caller,
     * resolving it against the base URL if it is relative.
     */
    @ApiRequest
    @GET
    fun getLatestVanillaVersion(
        @Url url: String,
    ): Deferred<Result<LatestVanillaVersion, ApiError<ApiErrorCode>>>

    /**
     * A null cursor drops the query parameter entirely, because Retrofit skips null Query values.
     * Both header options are turned off for this request.
     */
    @ApiRequest(addAppVersion = false, addRequestId = false)
    @GET
    fun getNews(
        @Url url: String,
        @Query("cursor") cursor: String?,
    ): Deferred<Result<NewsList, ApiError<ApiErrorCode>>>

    // endregion
}
