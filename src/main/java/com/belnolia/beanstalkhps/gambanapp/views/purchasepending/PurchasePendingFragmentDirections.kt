/*
 * Has no navigation actions; its private constructor blocks creating instances outside the class.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending

class PurchasePendingFragmentDirections private constructor() {
    companion object
}
