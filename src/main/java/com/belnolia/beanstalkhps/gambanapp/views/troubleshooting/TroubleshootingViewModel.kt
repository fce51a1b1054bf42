package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

import state.EventChannel
import app.action.MessageSender
import app.action.PingService
import app.action.PingServiceAck
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import app.troubleshooting.NetworkReportConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import component.ComponentContainer
import state.StateHolder
import app.troubleshooting.EventUploader
import app.tracking.TrackingSourceImpl
import app.troubleshooting.ListHead
import app.troubleshooting.TroubleshootingReportRunner
import app.troubleshooting.EventUploadStatus

/**
 * ViewModel for Troubleshooting Screen
 *
 * Responsibilities:
 * - Send the troubleshooting report and upload the recording
 * - Maintain all of the state associated with the troubleshooting screen
 */
class TroubleshootingViewModel(
    private val reportRepository: TroubleshootingReportRunner,
    private val reportUploader: EventUploader,
    private val settingsStore: ComponentContainer,
    private val recorder: MessageSender,
    private val coroutineScope: CoroutineScope
) : BaseViewModel() {

    val events = EventChannel<TroubleshootingEvent>(6)

    private val stateHolder = StateHolder(viewModelScope, TroubleshootingState(false))
    val state: StateFlow<TroubleshootingState> = stateHolder.state

    /**
     * Runs on the injected scope, as the viewModelScope is cancelled once the ViewModel is cleared
     */
    override fun onCleared() {
        coroutineScope.launch {
            // Disable event tracking
            refreshTrackingFlag()
        }
    }

    init {
        // Mirror the tracking flag into the state; playback ends whenever it is not set
        viewModelScope.launch {
            // collectLatest cancels handling of an older flag value once a newer one arrives; a
            // null flag counts as false.
            tracking().localSource.accessibilityEventTrackingFlow.collectLatest { flag ->
                stateHolder.update { TroubleshootingState(flag ?: false) }
                // This also fires on the first value, so playback is ended whenever the screen
                // opens with tracking off.
                if (flag != true) postEvent(TroubleshootingEvent.EndPlayback)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the container's tracking source is of another type.
     */
    private fun tracking() = settingsStore.tracking as TrackingSourceImpl

    private fun database(): BelnoliaDatabase = tracking().localSource.database

    /**
     * Prepares the playback controls
     */
    fun onRecord() {
        launch {
            postEvent(TroubleshootingEvent.PreparePlaybackControls)
        }
    }

    /**
     * Sends the troubleshooting report and posts the outcome
     */
    fun onSendReport() {
        launch {

            val result = reportRepository.run(NetworkReportConfig(Dispatchers.IO))

            postEvent(
                when (result) {
                    // Any result other than these three throws instead of posting an event.
                    ListHead.SUCCESS -> TroubleshootingEvent.ReportSendSuccess
                    ListHead.ERROR -> TroubleshootingEvent.ReportSendErrorGeneric
                    ListHead.NETWORK_ERROR -> TroubleshootingEvent.ReportSendErrorNoInternet
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
    }

    fun onStopRecording() {
        launch {
            // The tracking flag is cleared before the upload, so the upload runs only after
            // tracking is switched off.
            refreshTrackingFlag()
            uploadRecording()
        }
    }

    fun onPlaybackFailed() {
        viewModelScope.launch {
            refreshTrackingFlag()
            postEvent(TroubleshootingEvent.UploadRecordingErrorGeneric)
        }
    }

    fun onPlaybackReady() {
        viewModelScope.launch {
            // Recording is attempted before playback is started.
            startRecording()
            postEvent(TroubleshootingEvent.StartPlayback)
        }
    }

    private suspend fun startRecording() {

        // The flag is set only when the ping is acknowledged. The same key is written with true
        // here and with false in refreshTrackingFlag.
        if (recorder.sendMessage(PingService, PingServiceAck)) {
            database().booleanDao().setFlag("accessibilityEventTrackingEnabled", true)
            return
        }

        // Set tracking flag to false
        refreshTrackingFlag()
        postEvent(TroubleshootingEvent.UploadRecordingErrorGeneric)
    }

    /**
     * Upload outcomes map to the same events as onSendReport, so the screen handles both paths
     * alike.
     */
    private suspend fun uploadRecording() = when (reportUploader.upload()) {
        EventUploadStatus.SUCCESS -> postEvent(TroubleshootingEvent.ReportSendSuccess)
        EventUploadStatus.ERROR -> postEvent(TroubleshootingEvent.ReportSendErrorGeneric)
        EventUploadStatus.NETWORK_ERROR -> postEvent(TroubleshootingEvent.ReportSendErrorNoInternet)
        else -> throw NoWhenBranchMatchedException()
    }

    fun postEvent(event: TroubleshootingEvent) {
        events.send(event)
    }

    private suspend fun refreshTrackingFlag() {
        database().booleanDao().setFlag("accessibilityEventTrackingEnabled", false)
    }
}
