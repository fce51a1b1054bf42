/*
 * Declares no actions: the private constructor and empty companion expose nothing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked

class LicenseRevokedDialogDirections private constructor() {
    companion object
}
