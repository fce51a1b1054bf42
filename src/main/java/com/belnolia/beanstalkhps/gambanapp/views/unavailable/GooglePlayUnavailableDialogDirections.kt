/*
 * Declares no navigation actions, and the private constructor prevents any instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable

class GooglePlayUnavailableDialogDirections private constructor() {

    companion object

}
