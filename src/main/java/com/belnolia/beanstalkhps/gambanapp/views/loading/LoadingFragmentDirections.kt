/*
 * Holds no directions; the private constructor and empty companion prevent instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading

internal class LoadingFragmentDirections private constructor() {
    companion object
}
