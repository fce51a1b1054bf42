/*
 * Lists the one-off events the plans view model sends to the plans fragment: three kinds of error,
 * and Google Play being unavailable, which says whether that is temporary.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans

internal sealed interface SubscriptionPlansEvent
{
    object ErrorNoInternet: SubscriptionPlansEvent
    object ErrorGeneric: SubscriptionPlansEvent
    object ErrorCannotSubscribe: SubscriptionPlansEvent
    // The fragment passes temporarily, which defaults to true, on to the Google Play unavailable
    // screen.
    class GooglePlayUnavailable(val temporarily: Boolean = true): SubscriptionPlansEvent
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is GooglePlayUnavailable) return false
            return true
        }

        override fun hashCode(): Int
        {
            return temporarily.hashCode()
        }

        override fun toString(): String = "GooglePlayUnavailable(temporarily=$temporarily)"
    }
}
