/*
 * Dialog with Yes and No buttons, each given an IssuesClickListener: kind 0 for Yes, which moves
 * on to the disclosure dialog, and kind 1 for No, which only dismisses.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogAccessibilitySetupIssuesBinding
import base.BaseDialogFragment

class AccessibilitySetupIssuesDialog : BaseDialogFragment() {
    lateinit var binding: DialogAccessibilitySetupIssuesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAccessibilitySetupIssuesBinding.inflate(inflater, container, false)
        // Listeners are attached right after inflation, since binding is assigned only here.
        binding.btnYes.setOnClickListener(IssuesClickListener(this, 0))
        binding.btnNo.setOnClickListener(IssuesClickListener(this, 1))
        return binding.root
    }
}
