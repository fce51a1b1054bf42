/*
 * Identifies by username the account whose password reset is requested.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class ResetPasswordRequest(val username: String)
