/*
 * Binds the profile editing screen to ProfileViewModel. onCreate subscribes to state and one-shot
 * events and then asks for a load. Each state redraws the currency spinner, the text fields, the
 * hobbies and the save button. Each event shows a messenger message, and time or spending errors
 * also mark the matching field. Saving is handed to ProfileSaveClickListener, which receives the
 * fragment itself.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import currency.CurrencyAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import message.MessageType

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    internal val binding by FragmentViewBindingProperty(FragmentProfileBinding::class.java)

    internal val viewModel by viewModels<ProfileViewModel>()

    internal val currencyAdapter = CurrencyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.state, ::onProfileState)

        observeEvents(viewModel.eventEmitter.flow, ::onProfileEvent)

        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sCurrency.adapter = currencyAdapter

        binding.btnSave.setOnClickListener(ProfileSaveClickListener(this))
    }

    private fun onProfileState(state: ProfileState) = with(state) {
        currencyAdapter.apply {
            // Each state replaces the whole list, and the adapter is then told that everything
            // changed.
            items.clear()
            items.addAll(currencies)
            notifyDataSetChanged()
        }

        // If the state's currency is null or not in the list, indexOf returns -1 and the first
        // entry is selected. For example, a currency missing from [A, B] selects A.
        val itemPosition = currencyAdapter.items.indexOf(currency)
        binding.sCurrency.setSelection(if (itemPosition == -1) 0 else itemPosition)

        binding.itAmount.setText(amountPerMonth)
        binding.itHours.setText(hoursPerWeek)

        binding.hobbies.hobbies = hobbies
        binding.itOtherHobbies.setText(otherHobbies)

        binding.btnSave.isEnabled = canSave
    }

    private fun onProfileEvent(event: ProfileEvent) {
        // Both field errors are cleared before any event is handled, so at most the field named by
        // the latest event stays marked.
        binding.itHours.hasError = false
        binding.itAmount.hasError = false

        when (event) {
            ProfileEvent.ProfileUpdated -> messenger().show(MessageType.Success, R.string.profile_updated)

            ProfileEvent.ErrorNoInternet -> showNoInternetError()

            ProfileEvent.ErrorGeneric -> showGenericError()

            ProfileEvent.InvalidTime -> {
                messenger().show(MessageType.Error, R.string.error_invalid_time)

                binding.itHours.hasError = true
            }

            ProfileEvent.InvalidSpending -> {
                messenger().show(MessageType.Error, R.string.error_invalid_spending)

                binding.itAmount.hasError = true
            }

            ProfileEvent.InvalidCurrency -> messenger().show(MessageType.Error, R.string.error_invalid_currency)
        }
    }
}
