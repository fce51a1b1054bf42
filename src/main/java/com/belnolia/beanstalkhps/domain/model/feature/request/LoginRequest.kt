/*
 * Pairs a username with a password for credential login.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class LoginRequest(
    val username: String,
    val password: String
)
