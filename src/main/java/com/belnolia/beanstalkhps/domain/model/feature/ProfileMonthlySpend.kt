/*
 * Holds a monthly spend amount together with the currency it is in.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class ProfileMonthlySpend(
    val amount: Float,
    val currency: String
)
