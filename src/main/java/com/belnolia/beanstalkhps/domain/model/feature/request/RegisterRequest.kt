/*
 * Collects sign-up input as a credentials part, a client-data part and a marketing flag; create
 * turns flat form fields into these nested parts, so callers do not build the inner objects
 * themselves.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterRequest(
        val credentials: RegisterCredentialsRequest,
        val clientData: RegisterClientDataRequest,
        val receiveMarketing: Boolean
) {
    companion object {
        fun create(
                firstName: String,
                lastName: String,
                email: String,
                password: String,
                locales: List<String>,
                receiveMarketing: Boolean): RegisterRequest {
            // The email doubles as the username. A blank last name such as "  " is stored as null,
            // while the first name is kept exactly as given.
            return RegisterRequest(
                    credentials = RegisterCredentialsRequest(
                            username = email,
                            password = password
                    ),
                    clientData = RegisterClientDataRequest(
                            firstName = firstName,
                            lastName = lastName.takeUnless { it.isBlank() },
                            locales = locales
                    ),
                    receiveMarketing = receiveMarketing
            )
        }
    }
}
