/*
 * An error string with an optional message; only message may be null.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class Error(
    val error: String,
    val message: String?
)
