/*
 * Holds a version number and name plus a URL and hash, which Gson maps from the keys "URL" and
 * "SHA256".
 */
package com.belnolia.beanstalkhps.domain.model.feature

import com.google.gson.annotations.SerializedName

data class LatestVanillaVersion(
    val version: Int,
    val versionName: String,
    @SerializedName("URL")
    val url: String,
    @SerializedName("SHA256")
    val hash: String
)
