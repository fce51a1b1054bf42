/*
 * Shows a blocking dialog that cannot be cancelled or dismissed by an outside tap. Pressing back
 * finishes the whole host activity, and the uninstall button navigates through the global
 * uninstall action.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogLicenseRevokedBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LicenseRevokedDialog : Hilt_LicenseRevokedDialog() {

    private lateinit var binding: DialogLicenseRevokedBinding
    private val viewModel by viewModels<LicenseRevokedViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLicenseRevokedBinding.inflate(inflater, container, false)

        // Both flags are set on the dialog itself, so the only ways out are back and the uninstall
        // button.
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)
        // This fragment is the lifecycle owner, so the callback is active only while it is
        // started, and back closes the activity instead of the dialog.
        requireComponentDialog().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnUninstall.setOnClickListener {
            this@LicenseRevokedDialog.findNavController().navigate(R.id.action_global_uninstallApp)
        }
    }
}
