/*
 * Defines no navigation actions for the end-tour dialog, and it cannot be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.endtour

class EndTourDialogDirections private constructor() {
    companion object
}
