package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNoneBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import delegate.BindingFactory
import delegate.FragmentBindingDelegate
import app.ui.listeners.NoneBlockedClickListener
import listeners.NoneBlockedLinkClickListener

@AndroidEntryPoint
class NoneBlockedFragment: Hilt_NoneBlockedFragment() {

    private val binding by FragmentBindingDelegate(BindingFactory(FragmentNoneBlockedBinding::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The link listener's index is independent of the button listener's indices below.
        binding.tvCache.setOnLinkClickListener(NoneBlockedLinkClickListener(this, 0))

        // The index picks the action inside NoneBlockedClickListener: 0 for support, 1 for
        // continue.
        binding.btnSupport.setOnClickListener(NoneBlockedClickListener(this, 0))
        binding.btnContinue.setOnClickListener(NoneBlockedClickListener(this, 1))
    }
}
