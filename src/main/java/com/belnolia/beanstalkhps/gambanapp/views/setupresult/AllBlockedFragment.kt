package com.belnolia.beanstalkhps.gambanapp.views.setupresult

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentAllBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import delegate.BindingFactory
import delegate.FragmentBindingDelegate
import app.ui.listeners.ButtonClickListener

@AndroidEntryPoint
class AllBlockedFragment: Hilt_AllBlockedFragment() {

    private val binding by FragmentBindingDelegate(BindingFactory(FragmentAllBlockedBinding::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 selects this screen's continue action. SomeBlockedFragment passes 1 to the same
        // listener class.
        binding.btnContinue.setOnClickListener(ButtonClickListener(this,0))
    }
}
