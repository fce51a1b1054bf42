/*
 * Pairs a Profile with its available currencies, held as strings.
 */
package app.account

import com.belnolia.beanstalkhps.domain.model.feature.Profile

data class ProfileUpdate(
    val profile: Profile,
    val availableCurrencies: List<String>,
)
