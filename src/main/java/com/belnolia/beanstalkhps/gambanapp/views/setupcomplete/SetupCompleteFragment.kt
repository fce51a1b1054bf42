/*
 * Hosts the Setup Complete screen. It gives its five clickable views one shared listener and
 * reacts to the view model's state and events. The listener writes the selection and state into
 * the view model. The state observer enables or disables continue, and the event observer maps
 * each continue event to a navigation action.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupCompleteBinding
import dagger.hilt.android.AndroidEntryPoint
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import extensions.observe
import extensions.observeEvents

@AndroidEntryPoint
class SetupCompleteFragment : Hilt_SetupCompleteFragment() {

    //region Variables
    val binding by viewBinding<FragmentSetupCompleteBinding>()
    val viewModel by viewModels<SetupCompleteViewModel>()
    private val clickListener = SetupCompleteClickListener(this)
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered in onCreate, once per fragment instance, rather than each time
        // a view is created.
        observe(viewModel.state, ::onSetupCompleteState)
        observeEvents(viewModel.events.flow, ::onSetupCompleteEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because the binding's views exist only after the view has
        // been created.
        binding.btnSkip.setOnClickListener(clickListener)
        binding.btnContinue.setOnClickListener(clickListener)
        binding.cbAllBlocked.setOnClickListener(clickListener)
        binding.cbSomeBlocked.setOnClickListener(clickListener)
        binding.cbNoneBlocked.setOnClickListener(clickListener)
    }
    //endregion

    private fun onSetupCompleteState(state: SetupCompleteState) {
        // canContinue defaults to false, so continue stays disabled until the click listener
        // publishes a state with it set to true.
        binding.btnContinue.isEnabled = state.canContinue
    }

    private fun onSetupCompleteEvent(event: SetupCompleteEvent) {
        // The when is exhaustive over the sealed SetupCompleteEvent, so adding a new event type
        // forces a matching branch here.
        val action = when (event) {
            SetupCompleteEvent.ContinueAllBlocked -> SetupCompleteFragmentDirections.actionContinueAllBlocked()
            SetupCompleteEvent.ContinueSomeBlocked -> SetupCompleteFragmentDirections.actionContinueSomeBlocked()
            SetupCompleteEvent.ContinueNoneBlocked -> SetupCompleteFragmentDirections.actionContinueNoneBlocked()
        }
        navigate(action, null)
    }
}
