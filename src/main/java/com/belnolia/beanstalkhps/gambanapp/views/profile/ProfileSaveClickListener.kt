/*
 * Checks the profile form when save is clicked and, if every field passes, starts a profile update
 * through the fragment's view model. It reads the fragment's bindings and currency adapter, so the
 * fragment's view must exist when the click arrives. Checks run in order (currency, then spending,
 * then hours), and the first failure sends one event and stops. The update's success or failure is
 * reported as a ProfileEvent, and the keyboard is hidden after every click.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile

import app.account.ProfileError
import android.view.View
import com.belnolia.beanstalkhps.domain.model.feature.Hobby
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import logging.Logger2
import extensions.hideKeyboard

class ProfileSaveClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with (fragment) {
            // The selected position indexes currencyAdapter.items, so the spinner and the adapter
            // must list currencies in the same order.
            val selectedCurrency = binding.sCurrency.selectedItemPosition
            with (viewModel) {
                val currency: String = fragment.currencyAdapter.items[selectedCurrency].toString()
                val amountPerMonth: String = binding.itAmount.text.toString()
                val hoursPerWeek: String = binding.itHours.text.toString()
                val hobbiesList: Set<Hobby> = binding.hobbies.hobbies
                val otherHobbies: String = binding.itOtherHobbies.text.toString()
                // Currency must be exactly three characters, so "EUR" passes and "EU" fails; three
                // spaces fail through the blank check.
                if (currency.isBlank() || currency.length != 3) {
                    sendEvent(ProfileEvent.InvalidCurrency)
                    Logger2.log("Currency is invalid but they are chosen from a list")
                } else if (amountPerMonth.isNotBlank() && ((amountPerMonth.toFloatOrNull() ?: -1.0f) < 0.0f)) {
                    // Reached when spending is filled in but is not a number (read as -1) or is
                    // negative, such as "abc" or "-5"; blank spending passes and is later sent as
                    // null.
                    sendEvent(ProfileEvent.InvalidSpending)
                // A week has at most 168 hours
                } else if (hoursPerWeek.isNotBlank() && ((hoursPerWeek.toIntOrNull() ?: -1) < 0 || (hoursPerWeek.toIntOrNull() ?: -1) > 168)) {
                    // Hours must parse as an Int from 0 to 168, so "2.5" fails to parse, becomes
                    // -1 and is rejected here.
                    sendEvent(ProfileEvent.InvalidTime)
                } else {
                    // The update is handed to launchTask, so its outcome comes back as an event
                    // and not as a result of onClick.
                    stateStore.launchTask {
                        // Blank amount or hours reach the use case as null, because toFloatOrNull
                        // and toIntOrNull return null for them.
                        val result = updateProfileUseCase.updateProfile(
                            currency,
                            amountPerMonth.toFloatOrNull(),
                            hoursPerWeek.toIntOrNull(),
                            hobbiesList,
                            otherHobbies
                        )
                        result.onSuccess {
                            sendEvent(ProfileEvent.ProfileUpdated)
                        }.onFailure {
                            // ProfileError is a class of constants: any value not named here is generic.
                            val event: ProfileEvent = when (it) {
                                ProfileError.SERVER -> ProfileEvent.ErrorNoInternet
                                ProfileError.CONFLICT -> ProfileEvent.InvalidCurrency
                                ProfileError.TIMEOUT -> ProfileEvent.InvalidSpending
                                ProfileError.UNAUTHORIZED -> ProfileEvent.InvalidTime
                                else -> ProfileEvent.ErrorGeneric
                            }
                            sendEvent(event = event)
                        }
                    }
                }
            }
            // Runs after every branch, whether validation failed or an update was launched.
            hideKeyboard(this)
        }
    }
}
