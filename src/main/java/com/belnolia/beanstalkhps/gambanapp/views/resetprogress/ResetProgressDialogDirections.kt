/*
 * Defines no navigation actions; the private constructor blocks outside instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress

class ResetProgressDialogDirections private constructor() {
    companion object
}
