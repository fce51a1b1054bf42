/*
 * Asks the user to confirm a progress reset and reacts to its outcome. Close and cancel only
 * dismiss, while the reset button calls the view model's reset, which later emits a
 * ResetProgressEvent. onResetProgressEvent then either dismisses and navigates to toSplashNoAuth,
 * or shows a retry or default error in place. Events are collected from onCreate, but reset is
 * only reachable from a click wired in onViewCreated, so the handler's use of the binding comes
 * after inflation.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogResetProgressBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import views.hide

@AndroidEntryPoint
class ResetProgressDialog : Hilt_ResetProgressDialog() {
    lateinit var binding: DialogResetProgressBinding

    val viewModel: ResetProgressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler is empty, so state changes cause no UI update in this dialog.
        observe(viewModel.state) {}
        observeEvents(viewModel.events.flow, ::onResetProgressEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogResetProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resetProgressClose.setOnClickListener { dismiss() }
        binding.resetProgressCancel.setOnClickListener { dismiss() }

        binding.resetProgressReset.setOnClickListener { viewModel.reset() }
    }

    private fun onResetProgressEvent(event: ResetProgressEvent) {
        // Clears any earlier error before handling the new outcome, so a failed retry that ends in
        // success leaves no stale message.
        binding.error.hide()
        when (event) {
            is ResetProgressEvent.ResetSuccess -> {
                dismiss()
                navigate(ActionOnlyNavDirections(R.id.toSplashNoAuth), null)
            }

            is ResetProgressEvent.ErrorNoInternet -> {
                binding.error.showRetryError()
            }

            is ResetProgressEvent.ErrorGeneric -> {
                binding.error.showDefaultError()
            }
        }
    }
}
