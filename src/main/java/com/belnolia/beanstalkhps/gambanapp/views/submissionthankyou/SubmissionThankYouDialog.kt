/*
 * Shows a thank-you dialog whose text depends on a navigation argument, and which is cancelled by
 * either of two close controls. The binding is created in onCreateView before onViewCreated
 * attaches the click listeners, so the listeners depend on that order.
 */
package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogSubmissionThankYouBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dialog thanking the user for a submission. In [onCreateView], the text shown is chosen from the
 * [SubmissionThankYouMessage] passed to the fragment as a navigation argument.
 */
@AndroidEntryPoint
class SubmissionThankYouDialog : Hilt_SubmissionThankYouDialog() {
    /**
     * Lazily built from the fragment's arguments on first access, which happens in onCreateView; a
     * missing or null message makes fromBundle throw there.
     */
    private val args by navArgs<SubmissionThankYouDialogArgs>()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, and other classes can read but not replace it.
     */
    lateinit var binding: DialogSubmissionThankYouBinding
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubmissionThankYouBinding.inflate(inflater, container, false)

        binding.tvMessage.text = getText(
            when (args.message) {
                // Only Feedback gets its own text; every other message value falls back to the
                // general submission string.
                SubmissionThankYouMessage.Feedback -> R.string.submissionthankyou_feedback
                else -> R.string.submissionthankyou_submission
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog is null-checked, so a tap does nothing if no dialog exists; cancel also runs
        // any cancel listener set on the dialog.
        binding.btnClose.setOnClickListener { dialog?.cancel() }
        binding.ivClose.setOnClickListener { dialog?.cancel() }
    }
}
