/*
 * Errors for UpdateLastGambled requests; all three cases carry 400, so only the object
 * distinguishes them.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class UpdateLastGambledApiError(code: Int) : ApiErrorCode(code) {
    object InvalidAccount : UpdateLastGambledApiError(400)
    object LastTimeGambledSet : UpdateLastGambledApiError(400)
    object ProfileNotSetUp : UpdateLastGambledApiError(400)
}
