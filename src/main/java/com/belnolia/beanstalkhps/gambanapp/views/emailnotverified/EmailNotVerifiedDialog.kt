/*
 * Shows a dialog inflated from its view binding whose only wired action is a close button that
 * dismisses it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.emailnotverified

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialogFragment
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogEmailNotVerifiedBinding

class EmailNotVerifiedDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so the lateinit relies on the fragment
     * lifecycle running onCreateView first.
     */
    private lateinit var binding: DialogEmailNotVerifiedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEmailNotVerifiedBinding.inflate(inflater, container, false)
        binding.root.setUpDelegate()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
