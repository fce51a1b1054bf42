/*
 * Shows a dialog that cannot be cancelled or dismissed by tapping outside it. Retry pops the
 * dialog off the back stack, and back closes the whole activity instead of the dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogGooglePlayUnavailableBinding

class GooglePlayUnavailableDialog : Hilt_GooglePlayUnavailableDialog() {

    /**
     * Parsed lazily from the fragment's arguments on first access, via
     * GooglePlayUnavailableDialogArgs.fromBundle.
     */
    private val args by navArgs<GooglePlayUnavailableDialogArgs>()
    private lateinit var binding: DialogGooglePlayUnavailableBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogGooglePlayUnavailableBinding.inflate(inflater, container, false).also {
        binding = it
        it.root.setup()
        requireDialog().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // Registered on the dialog's own dispatcher and bound to this fragment's lifecycle, so it
        // is removed when the fragment is destroyed.
        requireComponentDialog().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
