package com.belnolia.beanstalkhps.gambanapp.views.landing

/**
 * Holds no navigation actions; the private constructor prevents creating instances.
 */
class LandingPageFragmentDirections private constructor() {
    companion object
}
