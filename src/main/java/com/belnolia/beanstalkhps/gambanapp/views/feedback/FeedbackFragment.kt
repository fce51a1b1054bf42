/*
 * Shows a feedback form and reacts to what the view model emits. State and event observers are
 * registered in onCreate, and the click listener and text watcher are attached in onViewCreated,
 * where the binding is used. Each text change goes to updateCanSubmit, which pushes a new state
 * back to onFeedbackState to enable or disable the submit button. A success event clears the field
 * and opens the thank-you dialog, and each error event shows the matching error display.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentFeedbackBinding
import com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou.SubmissionThankYouMessage
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.widget.doAfterTextChanged
import extensions.observeEvents
import extensions.observe
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {
    val binding by FragmentViewBindingProperty(FragmentFeedbackBinding::class.java)
    val viewModel by viewModels<FeedbackViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.state, ::onFeedbackState)
        observeEvents(viewModel.events.flow, ::onFeedbackEvent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSubmit.setOnClickListener(FeedbackClickListener(this))
        // The whole current text is sent on every change, so canSubmit is recomputed from scratch
        // each time.
        binding.itFeedback.doAfterTextChanged { viewModel.updateCanSubmit(it.toString()) }
    }

    private fun onFeedbackState(state: FeedbackState) {
        binding.btnSubmit.isEnabled = state.canSubmit
    }

    private fun onFeedbackEvent(event: FeedbackEvent) {
        when (event) {
            FeedbackEvent.FeedbackSubmissionSuccess -> {
                // Clearing the text fires doAfterTextChanged, so updateCanSubmit("") runs and
                // disables the button again before navigating away.
                binding.itFeedback.setText("")
                navigate(
                    FeedbackFragmentDirections.toSubmissionThankYouDialog(SubmissionThankYouMessage.Feedback),
                    null,
                )
            }

            FeedbackEvent.ErrorNoInternet -> showNoInternetError()

            FeedbackEvent.ErrorGeneric -> showGenericError()
        }
    }
}
