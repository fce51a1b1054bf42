/*
 * Token data for one social platform; authSecret is optional and defaults to null.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterSocialCredentialsRequest (
        val platform: RegisterSocialCredentialsPlatformRequest,
        val authToken: String,
        val authSecret: String? = null
)
