/*
 * A plan read by Gson, with an "SKU" key, "Duration" in months and a price.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import com.google.gson.annotations.SerializedName

data class Plan(@SerializedName("SKU") val sku: String,
                @SerializedName("Duration") val durationInMonths: Int,
                val price: Price)
