package com.belnolia.beanstalkhps.gambanapp.views.layeredselfexclusioninfo

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLayeredSelfExclusionInfoBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Simply wraps fragment_layered_self_exclusion_info.xml, shows details of layered self exclusion.
 */
@AndroidEntryPoint
internal class LayeredSelfExclusionInfoFragment : Hilt_LayeredSelfExclusionInfoFragment() {

    /**
     * The binding comes from this delegate rather than being inflated here, so read it only while
     * the view exists.
     */
    private val binding: FragmentLayeredSelfExclusionInfoBinding by FragmentViewBindingProperty(FragmentLayeredSelfExclusionInfoBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button leaves this page for the screen that opened it.
        binding.layeredSelfExclusionInfoBack.setOnClickListener { navigateBack() }
    }
}
