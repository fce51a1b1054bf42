/*
 * Lists the three social platforms a social login can name.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

enum class LoginSocialPlatformRequest {
    Facebook,
    Twitter,
    Google
}
