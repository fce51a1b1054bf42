package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSelfExclusionBinding
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig
import dagger.hilt.android.AndroidEntryPoint
import flows.observeEvents
import flows.observeState
import app.recycler.EdgeSpacingItemDecoration
import ui.hide
import viewbinding.ViewBindingDelegate
import viewbinding.ViewBindingFactory

@AndroidEntryPoint
class SelfExclusionFragment : Hilt_SelfExclusionFragment() {
    private val bindingDelegate = ViewBindingDelegate(ViewBindingFactory(FragmentSelfExclusionBinding::class.java))
    private val binding by bindingDelegate
    private val viewModel by viewModels<SelfExclusionViewModel>()
    private val adapter = SelfExclusionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // State and events are observed from onCreate, not onViewCreated.
        observeState(viewModel.state, ::onSelfExclusionState)

        observeEvents(viewModel.events.flow, ::onSelfExclusionEvent)
    }

    override fun onPause() {
        super.onPause()
        // The refresh job is cancelled whenever the fragment leaves the foreground. onResume
        // starts loading again, so content is refetched on every return.
        viewModel.refreshJob.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter observes the view lifecycle, not the fragment lifecycle, so it follows view
        // recreation.
        viewLifecycleOwner.lifecycle.addObserver(adapter)

        binding.root.setOnRefreshListener {
            viewModel.loadContent()
        }

        // layerDetail is nullable, so layouts without the detail pane skip these callbacks and the
        // error display below.
        binding.layerDetail?.run {
            onMoreInfo = viewModel::layerMoreInfo
            onComplete = viewModel::markAsComplete
            onIncomplete = viewModel::markAsIncomplete
        }

        binding.selfExclusionMoreInfo.setOnClickListener {
        }

        binding.selfExclusionLayers.adapter = adapter
        binding.selfExclusionLayers.layoutManager = LinearLayoutManager(requireContext())
        binding.selfExclusionLayers.addItemDecoration(EdgeSpacingItemDecoration(requireContext(), 10))

        adapter.layerClickHandler = { layer ->
            viewModel.selectLayer(layer)
        }
    }

    private fun onSelfExclusionState(state: SelfExclusionState) {
        adapter.submitList(state.layers)

        // With no selected layer, only the list updates. The detail pane and its buttons keep
        // their last state.
        state.selectedLayer?.let { selectedLayer ->
            binding.layerDetail?.showLayer(selectedLayer)

            // While an error is present, both completion buttons stay disabled. A later state
            // without the error re-enables them and hides the message.
            if (state.hasError) {
                binding.layerDetail?.run {
                    binding.selfExclusionDetailIncomplete.isEnabled = false
                    binding.selfExclusionDetailComplete.isEnabled = false
                    binding.error.showMessage(R.string.generic_error)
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
        when (event) {
            SelfExclusionEvent.Generic -> {
                binding.layerDetail?.run { binding.error.showGenericError() }
            }

            SelfExclusionEvent.NoInternet -> {
                binding.layerDetail?.run { binding.error.showNoInternetError() }
            }

            is SelfExclusionEvent.LaunchDialog -> {
                val directions = SelfExclusionFragmentDirections.toSelfExclusionDetailDialog(event.layer)
                navigate(directions, null)
            }

            is SelfExclusionEvent.LaunchBrowser -> {
                startActivity(event.intent)
            }

            is SelfExclusionEvent.LaunchLinksSupport -> {
                // Event tags are wrapped in a SearchConfig for the links support screen.
                val directions = SelfExclusionFragmentDirections.toLinksSupportFragment(SearchConfig(event.tags))
                navigate(directions, null)
            }
        }
    }
}
