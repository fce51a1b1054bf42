package com.belnolia.beanstalkhps.domain.model.feature.request

import com.google.gson.annotations.SerializedName

/**
 * Both values are required non-null strings; no format check happens here.
 */
data class LoginReceiptRequest(
    val purchaseProof: String,
    // Serialized under the key "SKU"
    @SerializedName("SKU") val product: String
)
