/*
 * Groups the device ID, environment and device name attached to a subscription request.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class SubscribeDeviceDetailsRequest(
    val deviceId: String,
    val environment: String,
    val deviceName: String
)
