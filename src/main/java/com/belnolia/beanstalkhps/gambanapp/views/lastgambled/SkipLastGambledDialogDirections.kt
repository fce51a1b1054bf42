/*
 * Defines no navigation actions: the private constructor blocks instances, and the companion
 * object is empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

internal class SkipLastGambledDialogDirections private constructor() {
    companion object
}
