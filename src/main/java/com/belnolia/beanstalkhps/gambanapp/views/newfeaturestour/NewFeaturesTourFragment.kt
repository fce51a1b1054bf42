/*
 * Shows the new-features tour prompt with two buttons. Each button asks the view model to record
 * the tour as completed and then emit its event. The observer set up in onCreate turns that event
 * into navigation to the dashboard, so clicks and navigation are linked only through the view
 * model's event channel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNewFeaturesTourBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import app.di.DashboardDirections

@AndroidEntryPoint
class NewFeaturesTourFragment : Hilt_NewFeaturesTourFragment() {
    private val binding by FragmentViewBindingProperty(FragmentNewFeaturesTourBinding::class.java)

    val viewModel: NewFeaturesTourViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is registered in onCreate rather than onViewCreated, so one observer is set up per
        // fragment instance, not one per created view.
        observeEvents(viewModel.tourEvents.flow, ::onTakeTourEvent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Neither button navigates here. Navigation waits for the emitted event, so it happens
        // only after completeTour has returned.
        binding.btnTakeTour.setOnClickListener { viewModel.setTourAsCompletedAndNewEvent(NewFeaturesTourEvent.LaunchTour) }
        binding.btnNotNow.setOnClickListener { viewModel.setTourAsCompletedAndNewEvent(NewFeaturesTourEvent.SkipTour) }
    }

    private fun onTakeTourEvent(event: NewFeaturesTourEvent) {
        when (event) {
            // Both outcomes go on to the dashboard: launching starts the tour of the new features
            // only (not the full tour), skipping starts none.
            NewFeaturesTourEvent.LaunchTour -> navigate(DashboardDirections(true, false), null)
            NewFeaturesTourEvent.SkipTour -> navigate(DashboardDirections(false, false), null)
        }
    }
}
