/*
 * Pairs the username and password supplied at registration.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class RegisterCredentialsRequest(
    val username: String,
    val password: String
)
