package com.belnolia.beanstalkhps.gambanapp.views.taketour

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentTakeTourBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observeState
import navigation.LaunchTourDirections
import routes.AppDirections
import viewbinding.ClassViewBinder
import viewbinding.FragmentViewBindingDelegate

@AndroidEntryPoint
class TakeTourFragment : Hilt_TakeTourFragment() {
    private val viewModel: TakeTourViewModel by viewModels()

    private val binding by FragmentViewBindingDelegate(ClassViewBinder(FragmentTakeTourBinding::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnTakeTour.setOnClickListener(TakeTourClickListener(this, 0))
        binding.btnNotNow.setOnClickListener(TakeTourClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate observes once per fragment instance, not again each time the
        // view is recreated.
        observeState(viewModel.state, ::onTakeTourState)
        observeEvents(viewModel.eventFlow, ::onTakeTourEvent)
    }

    private fun onTakeTourState(state: TakeTourState) {
        // This screen has no state to render.
    }

    /**
     * Exhaustive over the sealed event type. A new event must add a branch here or compilation
     * fails.
     */
    private fun onTakeTourEvent(event: TakeTourEvent) {
        when (event) {
            TakeTourEvent.LaunchTour -> navigate(LaunchTourDirections(true, true), null)
            TakeTourEvent.SkipTour -> navigate(AppDirections.create(3, false), null)
        }
    }
}
