/*
 * Collects the user's chosen hobbies and an optional free-text hobby, then hands them to the view
 * model together with the navigation arguments. Both buttons pass the currency, amount and weekly
 * time from the arguments through unchanged. Continue adds the hobbies, while Later sends none.
 * The view model's replies come back as events, which onCreate subscribes to, and onHobbyEvent
 * turns each one into a navigation or an error message.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentHobbyBinding
import extensions.observeEvents
import extensions.observe
import message.MessageType
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class HobbyFragment : Hilt_HobbyFragment() {

    internal val binding by FragmentViewBindingProperty(FragmentHobbyBinding::class.java)
    internal val viewModel: HobbyViewModel by viewModels()
    internal val args: HobbyFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.stateFlow) {
        }
        // This subscription happens in onCreate, which runs before onViewCreated sets the button
        // listeners, so the handler is in place before any request can be sent.
        observeEvents(viewModel.eventChannel.flow, ::onHobbyEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnContinue.setOnClickListener {
            // The hobbies checked in the hobbies view; none checked sends an empty set.
            val strings = binding.hobbies.hobbies
            var other: String? = null

            // Trimmed text that ends up blank stays null, so "  chess " is sent as "chess" and "
            // " is sent as no other hobby.
            val message = binding.itOtherHobby.text.toString()
                .trim()
            if (message.isNotEmpty()) {
                other = message
            }
            with(args) {
                viewModel.updateProfile(currency, amount, weeklyTime, strings, other)
            }
        }

        binding.btnLater.setOnClickListener {
            with(args) {
                viewModel.skipHobbies(currency, amount, weeklyTime)
            }
        }
    }

    private fun onHobbyEvent(event: HobbyEvent) {
        // Navigates by the global action id to analysis loading and passes no arguments. A
        // successful Continue and any Later both end here.
        fun navSkipHobbyLoading() = navigate(ActionOnlyNavDirections(R.id.action_global_analysis_loading), null)
        when(event) {
            HobbyEvent.ErrorGeneric -> showGenericError()
            HobbyEvent.ErrorNoInternet -> showNoInternetError()
            HobbyEvent.NavLoading -> navSkipHobbyLoading()
            // Each of the three Invalid events shows an error-type message from its own string
            // resource, for currency, spending or weekly gambling time.
            HobbyEvent.InvalidCurrency -> messenger().show(MessageType.Error, R.string.error_account_currency)
            HobbyEvent.InvalidSpending -> messenger().show(MessageType.Error, R.string.error_account_spending)
            HobbyEvent.InvalidTime -> messenger().show(MessageType.Error, R.string.error_account_gambling_time)
        }
    }
}
