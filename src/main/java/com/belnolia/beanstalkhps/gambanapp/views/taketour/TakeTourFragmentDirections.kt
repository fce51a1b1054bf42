/*
 * Has no members; the private constructor stops any instance from being created.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour

class TakeTourFragmentDirections private constructor() {
    companion object
}
