/*
 * Lets the user pick the date they last gambled, bounded by today, and reacts to view model events
 * by navigating onward or showing errors. The view model is activity-scoped, so the date picker
 * and the confirmation dialog share its calendar.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLastGambledBinding
import extensions.observeEvents
import java.util.Calendar
import org.joda.time.DateTime
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class LastGambledFragment : Hilt_LastGambledFragment() {
    val viewModel: LastGambledViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentLastGambledBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before any view exists, so it is set up once per fragment
        // instance.
        observeEvents(viewModel.eventChannel.flow, ::onLastGambledEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the picker at the view model's calendar date; Calendar months are 0-based, which
        // the date picker also expects.
        binding.dateSpinner.init(
            viewModel.calendar[Calendar.YEAR],
            viewModel.calendar[Calendar.MONTH],
            viewModel.calendar[Calendar.DAY_OF_MONTH],
            DateChangedListener(this)
        )

        // Forbids future dates, so today is the latest selectable day.
        binding.dateSpinner.maxDate = DateTime.now().millis

        binding.btnSkip.setOnClickListener(NavigationClickListener(this, 0))
        binding.btnContinue.setOnClickListener(NavigationClickListener(this, 1))
    }

    private fun onLastGambledEvent(event: LastGambledEvent) {
        when (event) {
            LastGambledEvent.ErrorGeneric -> { showGenericError() }
            LastGambledEvent.ErrorNoInternet -> { showNoInternetError() }
            LastGambledEvent.NavLoading -> { navigateToLoading() }
        }
    }
}
