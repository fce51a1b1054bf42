/*
 * Lists of IPv4 and IPv6 DNS server addresses, mapped to the JSON keys "IPv4" and "IPv6" for Gson
 * on the fields and Jackson on the getters.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties("Stability")
data class DeviceConfigDnsServers(
    @field:SerializedName("IPv4") @get:JsonProperty("IPv4") val ipv4: List<String>,
    @field:SerializedName("IPv6") @get:JsonProperty("IPv6") val ipv6: List<String>
)
