/*
 * Shows the unavailable screen as a dialog fragment whose retry button pops it off the navigation
 * back stack, which returns to the previous destination. onCreateView inflates and stores the
 * binding that onViewCreated later reads.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogBelnoliaUnavailableBinding

class BelnoliaUnavailableDialog : Hilt_BelnoliaUnavailableDialog() {

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: DialogBelnoliaUnavailableBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )= DialogBelnoliaUnavailableBinding.inflate(inflater, container, false).also {
        binding = it
        it.root.apply {
            init()
            applyNoStatusBar()
            disableSystemInsets()
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
