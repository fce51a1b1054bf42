package com.belnolia.beanstalkhps.domain.model.feature

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date

/**
 * hobbiesSet is left out of JSON. Ids that Hobby.fromId cannot map are dropped from it, and
 * duplicate ids collapse into one entry.
 */
data class Profile(
    val lastTimeGambled: Date?,
    val monthlyGamblingSpend: ProfileMonthlySpend?,
    val weeklyGamblingHours: Int?,
    val hobbies: List<String>,
    val otherHobby: String?,
    val lastUpdated: Date?,
    val lastTourTimes: ProfileLastTour,
    val moneyMilestones: List<String>,
    val timeMilestones: List<String>,
    val badges: List<Badge>? = null,

    val preferredCurrency: String? = null,
) {

    /**
     * Transforms the string-based hobby list into a set of [Hobby] instances, retaining unique hobbies only.
     */
    @get:JsonIgnore
    val hobbiesSet: Set<Hobby>
        get() = hobbies.mapNotNull { Hobby.fromId(it) }.toSet()
}
