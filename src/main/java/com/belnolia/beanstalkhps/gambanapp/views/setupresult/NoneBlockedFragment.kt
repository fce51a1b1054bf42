/*
 * Sets up the none-blocked result screen. The cache link and the support and continue buttons each
 * get a listener built with this fragment and an index that picks its action. onContinue hands off
 * to the loading screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNoneBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import app.ui.listeners.NoneBlockedClickListener
import listeners.NoneBlockedLinkClickListener

@AndroidEntryPoint
class NoneBlockedFragment: Hilt_NoneBlockedFragment() {

    private val binding by viewBinding<FragmentNoneBlockedBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 here belongs to the link listener, separate from the button listener's indices 0
        // and 1.
        binding.tvCache.setOnLinkClickListener(NoneBlockedLinkClickListener(this, 0))

        binding.btnSupport.setOnClickListener(NoneBlockedClickListener(this, 0))
        binding.btnContinue.setOnClickListener(NoneBlockedClickListener(this, 1))
    }

    /**
     * Leaves the set-up result for the loading screen, which works out from the app's state where
     * the user goes next.
     */
    fun onContinue() {
        navigateToLoading()
    }
}
