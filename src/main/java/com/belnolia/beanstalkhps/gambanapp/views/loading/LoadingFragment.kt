/*
 * Shows the loading screen and sends the user onward once the startup state is known. Each resume
 * of its back-stack entry asks LoadingViewModel to resolve that state. The view model then sends a
 * Navigate event, which the subscription made in onCreate delivers to onLoadingEvent, where the
 * state's ordinal picks one navigation target.
 */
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

/**
 * With this form of the annotation, Hilt generates Hilt_LoadingFragment as a subclass of
 * BaseFragment that performs the injection, so the class extends that generated base.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class LoadingFragment : Hilt_LoadingFragment() {
    /**
     * Scoped to this fragment, so the running load job and the event channel outlive configuration
     * changes.
     */
    private val viewModel: LoadingViewModel by viewModels()
    /**
     * INFLATE makes the delegate inflate the layout itself instead of binding an already created
     * view.
     */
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
                    // The mapping is positional: inserting a StartupState constant shifts every
                    // later ordinal. For example, a new constant at position 3 would make the
                    // landing-page state ordinal 4 and send it to the country selector dialog.
                    0 -> ActionOnlyNavDirections(R.id.action_global_belnoliaUnavailableDialog)
                    1 -> ActionOnlyNavDirections(R.id.action_global_noInternetDialog)
                    2 -> ActionOnlyNavDirections(R.id.toLoginFragment)
                    3 -> ActionOnlyNavDirections(R.id.toLandingPageFragment)
                    4 -> ActionOnlyNavDirections(R.id.toCountrySelectorDialog)
                    5 -> ActionOnlyNavDirections(R.id.toVerifyEmailFragment)
                    6 -> ActionOnlyNavDirections(R.id.toSubscriptionPlansFragment)
                    7 -> ActionOnlyNavDirections(R.id.toRegisterWebFragment)
                    8 -> ActionOnlyNavDirections(R.id.toPurchasePendingFragment)
                    9 -> ActionOnlyNavDirections(R.id.toLicenseRevokedDialog)
                    10 -> ActionOnlyNavDirections(R.id.action_global_setupProtectionFragment)
                    11 -> PersonalisationDirections()
                    12 -> ActionOnlyNavDirections(R.id.action_global_lastGambledFragment)
                    13 -> ActionOnlyNavDirections(R.id.action_global_takeTourFragment)
                    14 -> ActionOnlyNavDirections(R.id.action_global_newUpdateFragment)
                    15 -> ActionOnlyNavDirections(R.id.action_global_notificationPermissionsFragment)
                    // Ordinal 16 is the last one mapped; a higher ordinal reaches else and throws
                    // instead of navigating.
                    16 -> DashboardDirections(false, false)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Called once per Navigate event, so each resolved state leads to one navigation.
                navigate(action, null)
            }
        }
    }
}
