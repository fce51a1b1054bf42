/*
 * Declares no actions and cannot be instantiated, leaving only its companion.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

class HobbyFragmentDirections private constructor() {
    companion object
}
