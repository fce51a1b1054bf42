/*
 * Snapshot of the profile screen. Text fields default to empty and the currency to null, which the
 * screen shows as the first listed currency.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile

import com.belnolia.beanstalkhps.domain.model.feature.Hobby

data class ProfileState(
    val currency: String? = null,
    val currencies: List<String> = emptyList(),
    val amountPerMonth: String? = "",
    val hoursPerWeek: String? = "",
    val hobbies: Set<Hobby> = emptySet(),
    val otherHobbies: String? = "",
    val canSave: Boolean = false,
)
