package com.belnolia.beanstalkhps.gambanapp.views.gambled

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import app.ui.links.LinkClickHandler
import app.ui.listeners.ButtonClickListener
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentGambledBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment only if its host activity is also an entry point.
 */
@AndroidEntryPoint
class GambledFragment : Hilt_GambledFragment() {

    /**
     * The binding is used only once the view exists, from onViewCreated on.
     */
    private val binding by FragmentViewBindingProperty(FragmentGambledBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shared listener classes select their action by the given index
        binding.tvSpeakProfessional.setOnLinkClickListener(LinkClickHandler(this, 4))
        binding.gambledReset.setOnClickListener(ButtonClickListener(this, 28))
    }

}
