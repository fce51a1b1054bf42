/*
 * Shows the no-internet dialog. The layout is inflated in onCreateView before onViewCreated wires
 * the retry button, so binding is set by the time the listener is attached.
 */
package com.belnolia.beanstalkhps.gambanapp.views.nointernet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogNoInternetBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoInternetDialog : Hilt_NoInternetDialog() {

    private lateinit var binding: DialogNoInternetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogNoInternetBinding.inflate(inflater, container, false)

        binding.root.setUpDelegate()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRetry.setOnClickListener {
            // Popping returns to whichever destination opened this dialog. This handler does not
            // itself check connectivity.
            findNavController().popBackStack()
        }
    }
}
