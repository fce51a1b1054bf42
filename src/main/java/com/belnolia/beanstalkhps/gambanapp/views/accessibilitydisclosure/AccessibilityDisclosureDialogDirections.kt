/*
 * Declares no navigation actions; the private constructor blocks instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure

class AccessibilityDisclosureDialogDirections private constructor() {
    companion object {

    }
}
