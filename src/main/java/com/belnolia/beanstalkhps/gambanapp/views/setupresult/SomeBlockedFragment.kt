package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSomeBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import app.ui.listeners.SomeBlockedCallback

@AndroidEntryPoint
class SomeBlockedFragment: Hilt_SomeBlockedFragment() {

    private val binding by viewBinding<FragmentSomeBlockedBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both links share SomeBlockedCallback and are told apart by index: 0 for the cache text,
        // 1 for the support text.
        binding.tvCache.setOnLinkClickListener(SomeBlockedCallback(this, 0))
        binding.tvSupport.setOnLinkClickListener(SomeBlockedCallback(this, 1))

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
