package com.belnolia.beanstalkhps.domain.model.feature.request

import K4.b

/**
 * Both values are required non-null strings; no format check happens here.
 */
data class LoginReceiptRequest(
    val purchaseProof: String,
    // Serialized under the key "SKU"
    @b("SKU") val product: String
)
