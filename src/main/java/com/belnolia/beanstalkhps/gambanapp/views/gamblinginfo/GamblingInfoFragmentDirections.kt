/*
 * Declares no navigation actions, and its private constructor blocks any instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo

class GamblingInfoFragmentDirections private constructor() {
    companion object
}
