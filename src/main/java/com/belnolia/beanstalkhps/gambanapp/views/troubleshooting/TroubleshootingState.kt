/*
 * Screen state: only whether recording is running, false by default.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

data class TroubleshootingState(
    val isRecording: Boolean = false,
)
