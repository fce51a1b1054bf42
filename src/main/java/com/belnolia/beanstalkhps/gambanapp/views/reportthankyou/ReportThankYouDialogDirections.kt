/*
 * Defines no navigation actions; the private constructor blocks outside instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportthankyou

class ReportThankYouDialogDirections private constructor() {
    companion object
}
