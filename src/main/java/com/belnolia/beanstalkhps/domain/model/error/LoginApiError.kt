/*
 * Login errors; three of them share status 400, so the code alone cannot tell them apart.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class LoginApiError(code: Int) : ApiErrorCode(code) {
    object MissingCredentials : LoginApiError(400)
    object InvalidEmail : LoginApiError(400)
    object BusinessUser : LoginApiError(400)
    object CannotAuthenticate : LoginApiError(401)
}
