package com.belnolia.beanstalkhps.gambanapp.views.setupresult

/**
 * Holds no destinations; the private constructor blocks creating instances.
 */
class AllBlockedFragmentDirections private constructor() {
    companion object
}
