package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentAllBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding

@AndroidEntryPoint
class AllBlockedFragment: Hilt_AllBlockedFragment() {

    private val binding by viewBinding<FragmentAllBlockedBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Continue goes on to wherever the app's state leads next (onContinue).
        binding.btnContinue.setOnClickListener { onContinue() }
    }

    /**
     * Leaves the set-up result for the loading screen, which works out from the app's state where
     * the user goes next.
     */
    fun onContinue() {
        navigateToLoading()
    }
}
