/*
 * Offers no navigation actions; the private constructor and empty companion make the class a
 * namespace only.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

class SubscriptionConfirmationFragmentDirections private constructor() {
    companion object
}
