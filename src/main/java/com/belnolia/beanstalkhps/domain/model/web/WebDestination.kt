/*
 * Lists fixed web destinations as parcelable singleton objects, so DestinationType.Web can carry
 * them in a Bundle.
 */
package com.belnolia.beanstalkhps.domain.model.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these eleven objects is exhaustive and adding one forces callers to
 * handle it.
 */
sealed interface WebDestination : Parcelable {
    @Parcelize
    object Account : WebDestination

    @Parcelize
    object Devices : WebDestination

    @Parcelize
    object Support : WebDestination

    @Parcelize
    object Privacy : WebDestination

    @Parcelize
    object EULA : WebDestination

    @Parcelize
    object Ticket : WebDestination

    @Parcelize
    object Cache : WebDestination

    @Parcelize
    object Contact : WebDestination

    @Parcelize
    object PaymentMobile : WebDestination

    @Parcelize
    object TechnicalSupport : WebDestination

    @Parcelize
    object Guide : WebDestination
}
