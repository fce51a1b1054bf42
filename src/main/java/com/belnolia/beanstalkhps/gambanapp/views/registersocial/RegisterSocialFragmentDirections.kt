/*
 * Offers no navigation actions: it cannot be built and its companion is empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

class RegisterSocialFragmentDirections private constructor() {
    companion object
}
