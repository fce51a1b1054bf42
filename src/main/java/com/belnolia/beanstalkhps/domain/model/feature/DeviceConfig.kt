/*
 * Device settings read by Jackson, which maps UpperCamelCase JSON keys such as DeviceId,
 * DnsServers and LocalVpnEnabled onto these properties and ignores a Stability key.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties("Stability")
@JsonNaming(PropertyNamingStrategies.UpperCamelCaseStrategy::class)
data class DeviceConfig(
    val deviceId: String,
    val dnsServers: DeviceConfigDnsServers,
    @JsonSetter(nulls = Nulls.SKIP)
    val localVpnEnabled: Boolean
)
