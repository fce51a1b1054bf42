/*
 * Four kinds of additional setup, as a plain enum with no fields.
 */
package com.belnolia.beanstalkhps.domain.model.protection

enum class AdditionalSetup() {
    DeviceAdmin,
    VPN,
    BatteryOptimizations,
    PrivateDns,
}
