/*
 * Shows an end-of-tour dialog from its view binding, where both the back and the dashboard buttons
 * dismiss the dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.endtour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogEndTourBinding
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import base.BaseDialogFragment

class EndTourDialog : BaseDialogFragment() {

    private lateinit var binding: DialogEndTourBinding

    @Suppress("unused")
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEndTourBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            dismiss()
        }

        binding.btnDashboard.setOnClickListener {
            dismiss()
        }
    }
}
