/*
 * Holds one purchase's product, token, acknowledged and pending flags, and purchase date.
 */
package com.belnolia.beanstalkhps.domain.model.billing.receipt

import java.util.Calendar

data class Receipt(
        val product: String,
        val token: String,
        val isAcknowledged: Boolean,
        val isPurchasePending: Boolean,
        val purchaseDate: Calendar
)
