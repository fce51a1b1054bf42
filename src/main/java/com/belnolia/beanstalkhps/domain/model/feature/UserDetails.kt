/*
 * Holds one user's account state and derives from it whether a subscription may be offered.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class UserDetails(
    val userId: String,
    val emailVerified: Boolean,
    val requiresVerification: Boolean,
    val licenseStatus: LicenseStatus,
    val hasPaymentMethod: Boolean,
    val hasExpired: Boolean,
    val userCountry: String?,
    val availableCountries: List<String>,
    val availableCurrencies: List<String>,
    val firstName: String
) {
    /**
     * True only with no payment method and not ManagedSubscription, when Inactive, OnTrial or
     * expired; e.g. OnTrial without payment method gives true.
     */
    fun canSubscribe(): Boolean = !hasPaymentMethod &&
            (licenseStatus != LicenseStatus.ManagedSubscription &&
                    (licenseStatus == LicenseStatus.Inactive || licenseStatus == LicenseStatus.OnTrial || hasExpired))
}
