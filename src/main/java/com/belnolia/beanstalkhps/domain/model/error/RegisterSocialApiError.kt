/*
 * Social registration errors; all nine carry 400, so only matching on the object tells them apart.
 * Several case names repeat those in RegisterApiError, but these are distinct objects of a
 * separate sealed type.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class RegisterSocialApiError(code: Int): ApiErrorCode(code) {
    object InvalidEmail: RegisterSocialApiError(400)
    object EmailInUse: RegisterSocialApiError(400)
    object InvalidFirstName: RegisterSocialApiError(400)
    object MissingFirstName: RegisterSocialApiError(400)
    object InvalidLastName: RegisterSocialApiError(400)
    object SocialAccountInUse: RegisterSocialApiError(400)
    object InvalidPlatform: RegisterSocialApiError(400)
    object MissingEmail: RegisterSocialApiError(400)
    object InvalidToken: RegisterSocialApiError(400)
}
