package com.belnolia.beanstalkhps.gambanapp.views.login

/**
 * Private constructor with an empty companion: never instantiated, holds no routes.
 */
class LoginFragmentDirections private constructor() {
    companion object
}
