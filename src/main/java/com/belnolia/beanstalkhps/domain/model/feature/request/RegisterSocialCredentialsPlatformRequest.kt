/*
 * Lists the three social platforms a social registration can name.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

enum class RegisterSocialCredentialsPlatformRequest {
    Facebook,
    Twitter,
    Google
}
