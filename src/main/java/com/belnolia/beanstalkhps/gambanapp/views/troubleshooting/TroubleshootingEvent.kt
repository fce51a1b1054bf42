/*
 * One-shot outcomes that the troubleshooting view model emits and the fragment handles once each:
 * the results of sending a report, the results of uploading a recording, and the steps that
 * prepare, start and end playback.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

sealed interface TroubleshootingEvent {
    data object ReportSendSuccess : TroubleshootingEvent
    data object ReportSendErrorGeneric : TroubleshootingEvent
    data object ReportSendErrorNoInternet : TroubleshootingEvent
    data object UploadRecordingSuccess : TroubleshootingEvent
    data object UploadRecordingErrorGeneric : TroubleshootingEvent
    data object UploadRecordingErrorNoInternet : TroubleshootingEvent
    data object PreparePlaybackControls : TroubleshootingEvent
    data object StartPlayback : TroubleshootingEvent
    data object EndPlayback : TroubleshootingEvent
}
