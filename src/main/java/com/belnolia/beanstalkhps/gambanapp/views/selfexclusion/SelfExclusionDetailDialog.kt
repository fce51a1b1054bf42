/*
 * Shows one self-exclusion layer in a dialog. The layer passed as a navigation argument is drawn
 * first, and the view model's state stream then redraws it and switches the completion buttons and
 * error view on or off. The detail view's more-info, complete and incomplete callbacks go straight
 * to the view model. Its one-off events either show an error variant, open a browser intent, or
 * navigate to links support. The view model's flow is started in onResume and its job is cancelled
 * in onPause, so updates are driven only while the dialog is resumed.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.design.components.error.ErrorView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogSelfExclusionDetailBinding
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import logging.d
import views.hide

@AndroidEntryPoint
class SelfExclusionDetailDialog : Hilt_SelfExclusionDetailDialog() {

    private lateinit var binding: DialogSelfExclusionDetailBinding
    private val viewModel: SelfExclusionDetailViewModel by viewModels()
    private val args: SelfExclusionDetailDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment host attaches the returned root
        // itself.
        binding = DialogSelfExclusionDetailBinding.inflate(inflater, container, false)
        binding.root.setPadding(0, 0, 0, 0)

        binding.selfExclusionDetail.resetDelegate()

        // Observers are registered here, before onResume calls startFlow, so emissions from the
        // flow already have a receiver.
        observe(viewModel.state, ::onSelfExclusionDetailState)
        observeEvents(viewModel.events.flow, ::onSelfExclusionDetailEvent)
        // trackedLayer is set from the navigation argument before onResume's startFlow call.
        viewModel.trackedLayer = args.layer
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancels the view model's job each time the dialog pauses; onResume calls startFlow
        // again, so every pause/resume pair restarts the flow.
        viewModel.job.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the argument's layer at once, before any state arrives; each later state with a
        // layer calls showLayer again.
        binding.selfExclusionDetail.showLayer(args.layer)
        binding.ivDialogClose.setOnClickListener {
            // Closing pops this dialog off the navigation back stack.
            findNavController().navigateUp()
        }
        // Method references bind the current view model instance; the detail view calls them on
        // user actions.
        binding.selfExclusionDetail.onMoreInfo = viewModel::layerMoreInfo
        binding.selfExclusionDetail.onComplete = viewModel::markAsComplete
        binding.selfExclusionDetail.onIncomplete = viewModel::markAsIncomplete
    }

    private fun onSelfExclusionDetailState(state: SelfExclusionDetailState) {
        // A state with a null layer leaves the view untouched, including the button states and the
        // error view.
        state.layer?.also { layer ->
            binding.selfExclusionDetail.showLayer(layer)
            // An invalid layer locks the completion buttons and shows an error
            when (state.layerIsInvalid) {
                true -> {
                    val detailView = binding.selfExclusionDetail
                    detailView.binding.selfExclusionDetailIncomplete.isEnabled = false
                    detailView.binding.selfExclusionDetailComplete.isEnabled = false
                    ErrorView.showError(detailView.binding.error, R.string.generic_error)
                }
                // A valid layer re-enables both buttons and hides the error, undoing an earlier
                // invalid state.
                false -> {
                    val detailView = binding.selfExclusionDetail
                    detailView.binding.selfExclusionDetailIncomplete.isEnabled = true
                    detailView.binding.selfExclusionDetailComplete.isEnabled = true
                    detailView.binding.error.hide()
                }
            }
        }
    }

    private fun onSelfExclusionDetailEvent(event: SelfExclusionEvent) {
        when (event) {
            // Generic and NoInternet use the same error view but different presentations; only
            // NoInternet gets the retry variant.
            SelfExclusionEvent.Generic -> binding.selfExclusionDetail.binding.error.showDefaultError()
            SelfExclusionEvent.NoInternet -> binding.selfExclusionDetail.binding.error.showRetryError()

            is SelfExclusionEvent.LaunchBrowser -> startActivity(event.intent)
            is SelfExclusionEvent.LaunchLinksSupport -> {
                // The event's tags are wrapped in a SearchConfig, which becomes the argument of
                // the navigation action.
                val config = SearchConfig(event.tags)
                val action =
                    SelfExclusionDetailDialogDirections.ToLinksSupportFragmentAndPop(config)
                navigate(action, null)
            }
            is SelfExclusionEvent.LaunchDialog -> {
                // Dialog events are only logged here; nothing is opened from within this dialog.
                d("Event SelfExclusionEvent.LayerDialog received in Dialog")
            }
        }
    }
}
