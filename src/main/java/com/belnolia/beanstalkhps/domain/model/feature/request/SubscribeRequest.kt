/*
 * Carries a purchase proof, a SKU and device details when starting a subscription.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

import com.google.gson.annotations.SerializedName

data class SubscribeRequest(
    val purchaseProof: String,
    @SerializedName("SKU")
    val sku: String,
    val deviceDetails: SubscribeDeviceDetailsRequest
)
