/*
 * Defines no navigation actions: the private constructor and empty companion leave nothing to
 * build.
 */
package com.belnolia.beanstalkhps.gambanapp.views.emailnotverified

class EmailNotVerifiedDialogDirections private constructor() {
    companion object
}
