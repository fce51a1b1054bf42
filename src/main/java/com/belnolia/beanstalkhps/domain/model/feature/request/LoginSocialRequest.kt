/*
 * Social login input: platform, its auth token and an optional secret defaulting to null.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class LoginSocialRequest(
    val platform: LoginSocialPlatformRequest,
    val authToken: String,
    val authSecret: String? = null
)
