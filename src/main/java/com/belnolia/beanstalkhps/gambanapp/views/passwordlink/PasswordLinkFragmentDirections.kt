package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

/**
 * Cannot be instantiated, and its companion declares no navigation actions.
 */
class PasswordLinkFragmentDirections private constructor() {
    companion object
}
