/*
 * Wraps a single country string as the body of a country update.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class UpdateCountryRequest(
    val country: String
)
