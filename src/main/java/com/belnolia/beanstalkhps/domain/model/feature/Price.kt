package com.belnolia.beanstalkhps.domain.model.feature

/**
 * A data class representing the price of an item.
 *
 * @property amount The price amount.
 * @property currency The currency in which the price amount is represented.
 */
data class Price(
    val amount: Float,
    val currency: String
)
