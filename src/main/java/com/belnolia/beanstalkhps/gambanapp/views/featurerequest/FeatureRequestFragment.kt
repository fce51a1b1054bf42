/*
 * Lets the user type a feature request and submit it. Each edit pushes a new FeatureRequestState
 * into the view model's state holder, and the observed state enables or disables the request
 * button. A separate click listener handles submission. Events from the view model then either
 * show an error or, on success, clear the field and navigate to a thank-you dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentFeatureRequestBinding
import com.belnolia.beanstalkhps.gambanapp.views.feedback.FeedbackFragmentDirections
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouMessage
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe
import androidx.core.widget.doAfterTextChanged
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

@AndroidEntryPoint
class FeatureRequestFragment : Hilt_FeatureRequestFragment() {

    val binding by FragmentViewBindingProperty(FragmentFeatureRequestBinding::class.java)
    val viewModel by viewModels<FeatureRequestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.state, ::onFeatureRequestState)
        observeEvents(viewModel.events.flow, ::onFeatureRequestEvent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each edit replaces the whole state rather than updating it, and whitespace-only input
        // such as three spaces gives canSubmit false, so the button stays disabled.
        binding.itFeature.doAfterTextChanged { text ->
            val feature = text.toString()
            viewModel.stateHolder.setState(
                FeatureRequestState(feature.isNotBlank())
            )
        }

        binding.btnRequest.setOnClickListener(FeatureRequestClickListener(this))

    }

    private fun onFeatureRequestState(state: FeatureRequestState) {
        binding.btnRequest.isEnabled = state.canSubmit
    }

    private fun onFeatureRequestEvent(event: FeatureRequestEvent) {
        // Both error branches show a message and yield null, so only a successful submission
        // produces directions to navigate with.
        val directions = when (event) {
            FeatureRequestEvent.ErrorGeneric -> {
                showGenericError()
                null
            }
            FeatureRequestEvent.ErrorNoInternet -> {
                showNoInternetError()
                null
            }
            FeatureRequestEvent.FeatureRequestSuccess -> {
                // Clearing the field fires doAfterTextChanged with blank text, which disables the
                // button again.
                binding.itFeature.setText("")
                FeedbackFragmentDirections.toSubmissionThankYouDialog(
                    SubmissionThankYouMessage.FeatureRequest
                )
            }
        }

        // The null check skips navigation after errors, and navigate is given no extra options.
        if (directions != null) {
            navigate(directions, null)
        }
    }

}
