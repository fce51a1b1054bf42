/*
 * Directions class with a private constructor and an empty companion, so it defines no navigation
 * actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues

class AccessibilitySetupIssuesFragmentDirections private constructor() {
    companion object
}
