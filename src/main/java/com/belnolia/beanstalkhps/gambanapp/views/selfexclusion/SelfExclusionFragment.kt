/*
 * Drives a screen that lists self-exclusion layers and shows the selected one in an optional
 * detail panel. The view model's state and one-off events are observed from onCreate, so they are
 * subscribed once per fragment instance rather than once per view. Loading runs only while the
 * fragment is resumed: onResume calls startFlow and onPause cancels the view model's job. A
 * pull-to-refresh calls startFlow again. Clicks in the list and in the panel go to the view model,
 * whose next state or event updates the list, the panel or navigation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.design.components.error.ErrorView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSelfExclusionBinding
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import app.recycler.EdgeSpacingItemDecoration
import views.hide

@AndroidEntryPoint
class SelfExclusionFragment : Hilt_SelfExclusionFragment() {
    private val binding by viewBinding<FragmentSelfExclusionBinding>()
    private val viewModel by viewModels<SelfExclusionViewModel>()
    private val adapter = SelfExclusionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.state, ::onSelfExclusionState)

        observeEvents(viewModel.event.flow, ::onSelfExclusionEvent)
    }

    override fun onPause() {
        super.onPause()
        // Stops the loading job when the screen leaves the foreground; onResume starts a new one
        // through startFlow.
        viewModel.job.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.startFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the view lifecycle, not the fragment's, so the adapter follows each
        // destroy and recreate of the view.
        viewLifecycleOwner.lifecycle.addObserver(adapter)

        binding.root.setOnRefreshListener {
            viewModel.startFlow()
        }

        // layerDetail is nullable, so the panel's callbacks are wired only when the layout has it;
        // the same null check guards every later use of the panel.
        binding.layerDetail?.run {
            onMoreInfo = viewModel::layerMoreInfo
            onComplete = viewModel::markAsComplete
            onIncomplete = viewModel::markAsIncomplete
        }

        binding.selfExclusionMoreInfo.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.toLayeredSelfExclusionInfoFragment), null)
        }

        binding.selfExclusionLayers.adapter = adapter
        binding.selfExclusionLayers.layoutManager = LinearLayoutManager(requireContext())
        binding.selfExclusionLayers.addItemDecoration(EdgeSpacingItemDecoration(requireContext(), 10))

        adapter.onLayerClicked = { layer ->
            viewModel.selectLayer(layer)
        }
    }

    private fun onSelfExclusionState(state: SelfExclusionState) {
        adapter.submitList(state.layers)
        // A pull-to-refresh ends with the state its reload brought.
        binding.root.isRefreshing = false

        // With no selected layer, the panel is left as it was.
        state.selected?.let { selectedLayer ->
            binding.layerDetail?.showLayer(selectedLayer)

            // An invalid selection still shows the layer, but it disables both complete buttons
            // and shows the generic error. A valid one re-enables them and hides the error, so the
            // panel recovers on a later state.
            if (state.selectedIsInvalid) {
                binding.layerDetail?.run {
                    binding.selfExclusionDetailIncomplete.isEnabled = false
                    binding.selfExclusionDetailComplete.isEnabled = false
                    ErrorView.showError(binding.error, R.string.generic_error)
                }
            } else {
                binding.layerDetail?.run {
                    binding.selfExclusionDetailIncomplete.isEnabled = true
                    binding.selfExclusionDetailComplete.isEnabled = true
                    binding.error.hide()
                }
            }
        }
    }

    private fun onSelfExclusionEvent(event: SelfExclusionEvent) {
        // Generic and NoInternet show an error only when the panel exists; the other cases open a
        // dialog, the browser or the links-support screen.
        when (event) {
            SelfExclusionEvent.Generic -> {
                binding.layerDetail?.run { binding.error.showDefaultError() }
            }

            SelfExclusionEvent.NoInternet -> {
                binding.layerDetail?.run { binding.error.showRetryError() }
            }

            is SelfExclusionEvent.LaunchDialog -> {
                val directions = SelfExclusionFragmentDirections.ToSelfExclusionDetailDialog(event.layer)
                navigate(directions, null)
            }

            is SelfExclusionEvent.LaunchBrowser -> {
                startActivity(event.intent)
            }

            is SelfExclusionEvent.LaunchLinksSupport -> {
                // The event's tags are wrapped in a SearchConfig, which is passed as the
                // navigation argument.
                val directions = SelfExclusionFragmentDirections.ToLinksSupportFragment(SearchConfig(event.tags))
                navigate(directions, null)
            }
        }
    }
}
