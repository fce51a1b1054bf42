/*
 * Lists the events the subscription confirmation flow can emit, covering navigation targets and
 * error cases. Because the interface is sealed, a when over these events can be exhaustive without
 * an else branch.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

sealed interface SubscriptionConfirmationEvent {
    object NavLoading : SubscriptionConfirmationEvent

    data class NavGooglePlayUnavailable(val temporarily: Boolean) : SubscriptionConfirmationEvent

    object NavPending : SubscriptionConfirmationEvent

    object ErrorGeneric : SubscriptionConfirmationEvent

    object ErrorMissingUserId : SubscriptionConfirmationEvent

    object ErrorNoInternet : SubscriptionConfirmationEvent

    object ErrorPurchaseFail : SubscriptionConfirmationEvent

    object ErrorPurchaseIncomplete : SubscriptionConfirmationEvent

    /**
     * Unlike NavGooglePlayUnavailable, this event defaults temporarily to true, so it can be
     * created without an argument.
     */
    data class GooglePlayUnavailable(val temporarily: Boolean = true) :
        SubscriptionConfirmationEvent
}
