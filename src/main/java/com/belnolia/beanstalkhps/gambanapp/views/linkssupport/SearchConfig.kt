/*
 * Tag ids to preselect when the links flow starts, parcelable for passing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchConfig(
    val tags: List<String>
) : Parcelable
