/*
 * Shows a contact-support dialog that cannot be cancelled by touching outside it or by the usual
 * cancel path. The back button closes the whole hosting activity, and the support button navigates
 * up.
 */
package com.belnolia.beanstalkhps.gambanapp.views.contactsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogContactSupportBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactSupportDialog : Hilt_ContactSupportDialog() {

    private lateinit var binding: DialogContactSupportBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogContactSupportBinding.inflate(inflater, container, false)

        // With both cancel paths blocked, the user can leave only through the button or back
        // press.
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)

        // The callback is bound to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        requireComponentDialog().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSupport.setOnClickListener { findNavController().navigateUp() }
    }
}
