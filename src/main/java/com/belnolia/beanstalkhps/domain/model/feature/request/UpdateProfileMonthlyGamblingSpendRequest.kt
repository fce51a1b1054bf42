/*
 * Holds a monthly gambling spend as an amount and a currency code, and Parcelize generates the
 * Parcelable code so it can travel in a Bundle or Intent.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateProfileMonthlyGamblingSpendRequest(
    val amount: Float,
    val currency: String
) : Parcelable
