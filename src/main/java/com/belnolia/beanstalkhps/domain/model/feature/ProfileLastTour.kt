/*
 * Holds one optional timestamp per platform: iOS, Android and web.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import java.util.Date

data class ProfileLastTour(
    val ios: Date?,
    val android: Date?,
    val web: Date?,
)
