/*
 * Registration errors; all eight carry 400, so callers must match on the object rather than the
 * code, because a status code cannot select a case here.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class RegisterApiError(code: Int) : ApiErrorCode(code) {
    object MissingEmail : RegisterApiError(400)
    object MissingFirstName : RegisterApiError(400)
    object MissingPassword : RegisterApiError(400)
    object InvalidEmail : RegisterApiError(400)
    object InsecurePassword : RegisterApiError(400)
    object EmailInUse : RegisterApiError(400)
    object InvalidFirstName : RegisterApiError(400)
    object InvalidLastName : RegisterApiError(400)
}
