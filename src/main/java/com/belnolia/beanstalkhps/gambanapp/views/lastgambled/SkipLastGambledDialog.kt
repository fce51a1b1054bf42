package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogSkipLastGambledBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Wraps the dialog_skip_last_gambled.xml layout resource, shows a dialog asking the user if they
 * want to continue without providing information on how long it's been since they gambled last.
 */
@AndroidEntryPoint
internal class SkipLastGambledDialog : Hilt_SkipLastGambledDialog() {
    /**
     * Scoped to the activity, so the update keeps going after this dialog is dismissed.
     */
    private val viewModel: LastGambledViewModel by activityViewModels()
    private lateinit var binding: DialogSkipLastGambledBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here because the dialog adds the root view itself.
        binding = DialogSkipLastGambledBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnBack.setOnClickListener { this@SkipLastGambledDialog.dismiss() }
            btnContinue.setOnClickListener {
                // Skipping records the current moment. The dialog closes at once without waiting
                // for the request, which runs in the ViewModel's scope.
                viewModel.updateLastGambled(true)
                this@SkipLastGambledDialog.dismiss()
            }
        }
    }
}
