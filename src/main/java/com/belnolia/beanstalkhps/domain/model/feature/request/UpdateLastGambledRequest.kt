/*
 * Wraps the last-gambled date as a plain string; no date format is enforced here.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class UpdateLastGambledRequest(
    val lastGambledDate: String
)
