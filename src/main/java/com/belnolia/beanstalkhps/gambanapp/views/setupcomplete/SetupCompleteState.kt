package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

/**
 * Represents the UI state of the Setup Complete screen for a [SetupCompleteFragment].
 *
 * @property canContinue True if the user can continue forward from this screen, and false otherwise.
 */
data class SetupCompleteState(
    val canContinue: Boolean = false,
)
