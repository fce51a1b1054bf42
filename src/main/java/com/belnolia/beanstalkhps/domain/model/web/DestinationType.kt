/*
 * Names a target either as a predefined WebDestination or as a raw URL string.
 */
package com.belnolia.beanstalkhps.domain.model.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DestinationType : Parcelable {

    @Parcelize
    data class Web(val dest: WebDestination): DestinationType

    @Parcelize
    data class Url(val url: String): DestinationType
}
