/*
 * Runs the troubleshooting screen. Button taps go to the view model, state decides whether Record
 * or Stop shows, and events become messages or drive a MediaController bound to PlaybackService.
 * The mediaController field is shared by the playback branches and onDestroy.
 * PreparePlaybackControls must come first: it builds the controller asynchronously and then calls
 * onPlaybackReady. StartPlayback needs that controller, or it reports onPlaybackFailed.
 * EndPlayback or onDestroy then stops the controller and releases it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentTroubleshootingBinding
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService
import com.google.common.util.concurrent.MoreExecutors
import extensions.observeEvents
import extensions.observe
import message.MessageType
import views.setVisible
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class TroubleshootingFragment : Hilt_TroubleshootingFragment() {
    val binding by FragmentViewBindingProperty(FragmentTroubleshootingBinding::class.java)
    val viewModel: TroubleshootingViewModel by viewModels()
    /**
     * Null until the async build finishes, and null again once EndPlayback or onDestroy releases it.
     */
    var mediaController: MediaController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed once per fragment instance in onCreate, not per view, yet the handlers read
        // binding, so a view must exist whenever they run.
        observe(viewModel.state, ::onTroubleshootingState)

        // Each event is handled a single time by onTroubleshootingEvent, unlike state, which
        // describes the current screen.
        observeEvents(viewModel.events.flow, ::onTroubleshootingEvent)
    }

    override fun onDestroy() {
        // Releases the controller even if EndPlayback never arrived, so the session connection
        // does not outlive the fragment.
        mediaController?.release()
        mediaController = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps only forward to the view model; whether recording is running comes back through
        // state.
        binding.btnReport.setOnClickListener { viewModel.onSendReport() }
        binding.btnRecord.setOnClickListener { viewModel.onRecord() }
        binding.btnStop.setOnClickListener { viewModel.onStopRecording() }
    }

    /**
     * Record and Stop are exclusive: isRecording true shows only Stop, and false, the default,
     * shows only Record.
     */
    private fun onTroubleshootingState(state: TroubleshootingState) {
        binding.btnRecord.setVisible(!state.isRecording)
        binding.btnStop.setVisible(state.isRecording)
    }

    /**
     * The when covers every event; report and upload failures share the same generic and
     * no-internet messages.
     */
    private fun onTroubleshootingEvent(event: TroubleshootingEvent) {
        when (event) {
            TroubleshootingEvent.ReportSendSuccess -> {
                messenger().show(MessageType.Success, R.string.toast_email_send_ok)
            }

            TroubleshootingEvent.ReportSendErrorGeneric -> {
                showGenericError()
            }

            TroubleshootingEvent.ReportSendErrorNoInternet -> {
                showNoInternetError()
            }

            TroubleshootingEvent.UploadRecordingSuccess -> {
                messenger().show(MessageType.Success, R.string.global_uploading_successful)
            }

            TroubleshootingEvent.UploadRecordingErrorGeneric -> {
                showGenericError()
            }

            TroubleshootingEvent.UploadRecordingErrorNoInternet -> {
                showNoInternetError()
            }

            TroubleshootingEvent.PreparePlaybackControls -> {
                val context = requireContext()
                val sessionToken = SessionToken(context, ComponentName(context, PlaybackService::class.java))
                val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                // The listener runs only after the future completes, so get() returns at once; a
                // controller that failed to connect leaves none, and playback then fails. With
                // directExecutor it runs on whatever thread completes the future.
                controllerFuture.addListener(
                    {
                        // Releasing any earlier controller first means a repeated
                        // PreparePlaybackControls replaces the connection without keeping two
                        // open.
                        mediaController?.release()
                        // A failed build is stored as null, so a later StartPlayback takes the
                        // onPlaybackFailed path.
                        mediaController = runCatching { controllerFuture.get() }.getOrNull()
                        // Called whether or not a controller was obtained; it marks the attempt as
                        // finished.
                        viewModel.onPlaybackReady()
                    },
                    MoreExecutors.directExecutor()
                )
            }

            TroubleshootingEvent.StartPlayback -> {
                // A local copy lets the null check and the calls use one value even if the field
                // is reassigned in between.
                val mediaController = this.mediaController
                if (mediaController == null) {
                    viewModel.onPlaybackFailed()
                    return
                }
                // prepare runs before play so the session's player loads its media before
                // starting.
                mediaController.prepare()
                mediaController.play()
            }

            // After this, StartPlayback fails until a new PreparePlaybackControls arrives; with no
            // controller it does nothing.
            TroubleshootingEvent.EndPlayback -> {
                val mediaController = this.mediaController
                if (mediaController != null) {
                    mediaController.stop()
                    mediaController.release()
                    this.mediaController = null
                }
            }
        }
    }
}
