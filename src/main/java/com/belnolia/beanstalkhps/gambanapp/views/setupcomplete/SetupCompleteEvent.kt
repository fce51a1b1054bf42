package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

/**
 * An event to be sent from the [SetupCompleteViewModel] to the [SetupCompleteFragment].
 */
sealed interface SetupCompleteEvent {

    /**
     * Indicates that the user clicked the continue button and selected the "All Blocked" option.
     */
    object ContinueAllBlocked : SetupCompleteEvent

    /**
     * Indicates that the user clicked the continue button and selected the "Some Blocked" option.
     */
    object ContinueSomeBlocked : SetupCompleteEvent

    /**
     * Indicates that the user clicked the continue button and selected the "None Blocked" option.
     */
    object ContinueNoneBlocked : SetupCompleteEvent
}
