package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSomeBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import delegate.BindingFactory
import delegate.FragmentBindingDelegate
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.SomeBlockedCallback

@AndroidEntryPoint
class SomeBlockedFragment: Hilt_SomeBlockedFragment() {

    private val binding by FragmentBindingDelegate(BindingFactory(FragmentSomeBlockedBinding::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both links share SomeBlockedCallback and are told apart by index: 0 for the cache text,
        // 1 for the support text.
        binding.tvCache.setOnLinkClickListener(SomeBlockedCallback(this, 0))
        binding.tvSupport.setOnLinkClickListener(SomeBlockedCallback(this, 1))

        // Index 1 differs from the 0 used by AllBlockedFragment on the same listener.
        binding.btnContinue.setOnClickListener(ButtonClickListener(this, 1))
    }
}
