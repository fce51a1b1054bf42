/*
 * Holds no navigation actions; the private constructor blocks creating any instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.ad

class AdsFragmentDirections private constructor() {
    companion object {
    }
}
