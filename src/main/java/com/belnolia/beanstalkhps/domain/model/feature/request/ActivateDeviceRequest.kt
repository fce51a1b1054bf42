/*
 * Carries a device's id, environment and name for activating it.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class ActivateDeviceRequest(
    val deviceId: String,
    val environment: String,
    val deviceName: String
)
