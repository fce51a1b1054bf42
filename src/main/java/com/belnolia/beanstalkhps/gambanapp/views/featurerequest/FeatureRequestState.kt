/*
 * Holds whether the request button may be pressed, which is false by default.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest

data class FeatureRequestState(
    val canSubmit: Boolean = false
)
