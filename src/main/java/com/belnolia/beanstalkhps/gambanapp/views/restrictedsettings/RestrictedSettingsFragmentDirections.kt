/*
 * Holds no navigation actions, only an empty companion object, and cannot be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

class RestrictedSettingsFragmentDirections private constructor() {
    companion object
}
