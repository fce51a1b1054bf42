/*
 * Social-login errors; only CannotAuthenticate uses 401, and the other three share 400, so only
 * the object tells them apart.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class LoginSocialApiError(code: Int) : ApiErrorCode(code) {
    object CannotAuthenticate : LoginSocialApiError(401)
    object BusinessUser : LoginSocialApiError(400)
    object MissingCredentials : LoginSocialApiError(400)
    object InvalidPlatform : LoginSocialApiError(400)
}
