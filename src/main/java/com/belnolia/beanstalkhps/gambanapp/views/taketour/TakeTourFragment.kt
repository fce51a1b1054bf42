/*
 * Shows the tour prompt and turns its view model's events into navigation to the dashboard. Both
 * buttons get a TakeTourClickListener bound to this fragment, told apart only by the code 0 or 1.
 * The state and event observers are registered in onCreate, before the view exists. The click
 * listeners are set in onViewCreated, once the binding can be used.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentTakeTourBinding
import dagger.hilt.android.AndroidEntryPoint
import app.di.DashboardDirections
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import extensions.observe
import extensions.observeEvents
import uistate.UiState

@AndroidEntryPoint
class TakeTourFragment : Hilt_TakeTourFragment() {
    val viewModel: TakeTourViewModel by viewModels()

    private val binding by viewBinding<FragmentTakeTourBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnTakeTour.setOnClickListener(TakeTourClickListener(this, 0))
        binding.btnNotNow.setOnClickListener(TakeTourClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only Content states reach onTakeTourState; any other UiState is ignored here.
        observe(viewModel.uiState) { if (it is UiState.Content) onTakeTourState(it.data) }
        observeEvents(viewModel.eventChannel.flow, ::onTakeTourEvent)
    }

    private fun onTakeTourState(state: TakeTourState) {
        // This screen has no state to render.
    }

    private fun onTakeTourEvent(event: TakeTourEvent) {
        when (event) {
            // The two branches differ only in the flags passed to DashboardDirections: both true
            // when launching and both false when skipping.
            TakeTourEvent.LaunchTour -> navigate(DashboardDirections(true, true), null)
            TakeTourEvent.SkipTour -> navigate(DashboardDirections(false, false), null)
        }
    }
}
