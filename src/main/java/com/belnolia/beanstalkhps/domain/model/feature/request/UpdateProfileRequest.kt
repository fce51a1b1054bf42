/*
 * Bundles the profile fields to update: spend, weekly hours and the other hobby may be null, while
 * hobbies must be a list, possibly empty.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class UpdateProfileRequest(
    val monthlyGamblingSpend: UpdateProfileMonthlyGamblingSpendRequest?,
    val weeklyGamblingHours: Int?,
    val hobbies: List<String>,
    val otherHobby: String?
)
