package com.belnolia.beanstalkhps.gambanapp.views.loading

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import app.di.DashboardDirections
import app.di.PersonalisationDirections

@AndroidEntryPoint(BaseFragment::class)
internal class LoadingFragment : Hilt_LoadingFragment() {
    private val viewModel: LoadingViewModel by viewModels()
    private val binding: FragmentLoadingBinding by viewBinding(
        createMethod = CreateMethod.INFLATE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, which runs once per fragment instance, unlike the resume below,
        // which comes on every return to the screen.
        observeEvents(viewModel.events.flow, ::onLoadingEvent)
        // The screen's back-stack entry resumes with it and also when a dialog opened from here
        // (country selector, no internet) closes, which does not resume this fragment; each time,
        // the state is resolved again and navigated to.
        findNavController().getBackStackEntry(R.id.loadingFragment).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.loadAppState()
        })
    }

    private fun onLoadingEvent(event: LoadingEvent) {
        when (event) {
            is LoadingEvent.Navigate -> {
                // Destinations follow the declaration order of StartupState.
                val action: NavDirections = when (event.state.ordinal) {
                    // The match is on the ordinal, so inserting or reordering StartupState entries
                    // shifts every destination, and an ordinal above 16 throws.
                    0 -> ActionOnlyNavDirections(2131361864)
                    1 -> ActionOnlyNavDirections(2131361872)
                    2 -> ActionOnlyNavDirections(2131362697)
                    3 -> ActionOnlyNavDirections(2131362690)
                    4 -> ActionOnlyNavDirections(2131362681)
                    5 -> ActionOnlyNavDirections(2131362721)
                    6 -> ActionOnlyNavDirections(2131362719)
                    7 -> ActionOnlyNavDirections(2131362706)
                    8 -> ActionOnlyNavDirections(2131362703)
                    9 -> ActionOnlyNavDirections(2131362692)
                    10 -> ActionOnlyNavDirections(2131361882)
                    // This state and the last one use typed directions instead of a bare action
                    // id.
                    11 -> PersonalisationDirections()
                    12 -> ActionOnlyNavDirections(2131361866)
                    13 -> ActionOnlyNavDirections(2131361883)
                    14 -> ActionOnlyNavDirections(2131361871)
                    15 -> ActionOnlyNavDirections(2131361873)
                    16 -> DashboardDirections(false, false)
                    else -> throw NoWhenBranchMatchedException()
                }
                navigate(action, null)
            }
        }
    }
}
