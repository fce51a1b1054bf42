/*
 * Shows a dialog with three buttons, each handled by a DisclosureClickListener with its own kind
 * code. The view model comes from the activity, so the settings flag that the listener sets
 * reaches AccessibilitySetupFragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogAccessibilityDisclosureBinding
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup.AccessibilitySetupViewModel

class AccessibilityDisclosureDialog : Hilt_AccessibilityDisclosureDialog() {
    val viewModel: AccessibilitySetupViewModel by activityViewModels()
    lateinit var binding: DialogAccessibilityDisclosureBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tapping outside won't close the dialog; a button tap dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        binding = DialogAccessibilityDisclosureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds 0, 1 and 2 select the branches in DisclosureClickListener.onClick.
        binding.btnClose.setOnClickListener(DisclosureClickListener(this, 0))
        binding.btnUnderstood.setOnClickListener(DisclosureClickListener(this, 1))
        binding.btnCancel.setOnClickListener(DisclosureClickListener(this, 2))
    }
}
