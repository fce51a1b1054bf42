/*
 * Seven license states, from inactive and trial through several subscription states.
 */
package com.belnolia.beanstalkhps.domain.model.feature

enum class LicenseStatus {
    Inactive,
    OnTrial,
    PromoLicense,
    ActiveSubscription,
    CancelledSubscription,
    ExpiredSubscription,
    ManagedSubscription
}
