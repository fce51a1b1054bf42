/*
 * Holds no navigation actions, and the private constructor blocks creating instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate

class NewUpdateFragmentDirections private constructor() {
    companion object {}
}
