/*
 * Builds the social sign-up payload from flat form fields. The platform and token data go under
 * credentials, the profile data goes under clientData, and the marketing flag sits beside them.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterSocialRequest (
        val credentials: RegisterSocialCredentialsRequest,
        val clientData: RegisterSocialClientDataRequest,
        val receiveMarketing: Boolean
) {
    companion object {

        fun create(
                firstName: String,
                lastName: String,
                email: String,
                platform: RegisterSocialCredentialsPlatformRequest,
                authToken: String,
                authSecret: String?,
                locales: List<String>,
                receiveMarketing: Boolean): RegisterSocialRequest {


            // Unlike the password flow, the email goes in clientData, because the credentials here
            // hold only platform token data. A blank last name becomes null, and authSecret passes
            // through unchanged, possibly already null.
            return RegisterSocialRequest(
                    credentials = RegisterSocialCredentialsRequest(
                            platform = platform,
                            authToken = authToken,
                            authSecret = authSecret
                    ),
                    clientData = RegisterSocialClientDataRequest(
                            firstName = firstName,
                            lastName = lastName.takeUnless { it.isBlank() },
                            email = email,
                            locales = locales
                    ),
                    receiveMarketing = receiveMarketing
            )
        }
    }
}
