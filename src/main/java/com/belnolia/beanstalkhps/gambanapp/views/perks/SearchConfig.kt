/*
 * Parcelable tag list that the perks view model applies once as filters.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchConfig(
    val tags: ArrayList<String>
) : Parcelable
