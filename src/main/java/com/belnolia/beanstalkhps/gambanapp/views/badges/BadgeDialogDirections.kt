/*
 * Holds no navigation actions; the private constructor blocks creating any instance.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

class BadgeDialogDirections private constructor() {
    companion object {
    }
}
