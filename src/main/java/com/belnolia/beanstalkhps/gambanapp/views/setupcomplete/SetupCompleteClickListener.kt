/*
 * Routes every click on the Setup Complete screen through one listener that reads the fragment's
 * binding and view model. Skip goes back. Continue sends the event that matches the stored
 * selection, or logs an error if nothing was chosen. Clicking an option stores its result, sets
 * state that enables continue, and marks only that option as selected.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import android.util.Log
import android.view.View
import logging.Logger2

class SetupCompleteClickListener(private val fragment: SetupCompleteFragment) : View.OnClickListener {

    // Dispatches on the clicked view: skip, continue, or one of the result options.
    override fun onClick(view: View) {
        // Both are read on each click rather than held in fields, so the listener always uses
        // whatever the fragment's properties return at that moment.
        val binding = fragment.binding
        val viewModel = fragment.viewModel

        when (view) {
            binding.btnSkip -> fragment.navigateBack()
            // The else branch covers a selectedResult that is none of the three values, such as
            // before any option has been clicked; continue stays disabled until an option click
            // sets canContinue.
            binding.btnContinue -> when(viewModel.selectedResult) {
                SetupCompleteViewModel.SelectedResult.AllBlocked -> viewModel.events.send(SetupCompleteEvent.ContinueAllBlocked)
                SetupCompleteViewModel.SelectedResult.SomeBlocked -> viewModel.events.send(SetupCompleteEvent.ContinueSomeBlocked)
                SetupCompleteViewModel.SelectedResult.NoneBlocked -> viewModel.events.send(SetupCompleteEvent.ContinueNoneBlocked)
                else -> Logger2.log(Log.ERROR, "User continued Setup Complete page without picking an option", null)
            }
            else -> {
                // This when and the isSelected loop below act together like a radio group: the
                // clicked option is stored and highlighted, and the other two are cleared.
                when (view) {
                    binding.cbAllBlocked -> viewModel.apply {
                        selectedResult = SetupCompleteViewModel.SelectedResult.AllBlocked
                        // Any option click sets canContinue to true, which the fragment's state
                        // observer turns into an enabled continue button.
                        stateStore.setState(SetupCompleteState(true))
                    }
                    binding.cbSomeBlocked -> viewModel.apply {
                        selectedResult = SetupCompleteViewModel.SelectedResult.SomeBlocked
                        stateStore.setState(SetupCompleteState(true))
                    }
                    binding.cbNoneBlocked -> viewModel.apply {
                        selectedResult = SetupCompleteViewModel.SelectedResult.NoneBlocked
                        stateStore.setState(SetupCompleteState(true))
                    }
                }

                // Handle selection
                listOf(
                    binding.cbAllBlocked,
                    binding.cbSomeBlocked,
                    binding.cbNoneBlocked
                ).forEach { it.isSelected = (view == it) }
            }
        }
    }
}
