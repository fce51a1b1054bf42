package com.belnolia.beanstalkhps.domain.model.feature.request

import K4.b

/**
 * Pairs the purchase proof and SKU with the subscribing device's details.
 */
data class SubscribeRequest(
    val purchaseProof: String,
    @b("SKU")
    val sku: String,
    val deviceDetails: SubscribeDeviceDetailsRequest
)
