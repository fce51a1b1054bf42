/*
 * Shows the gambling information page, whose only controls are a back button and links inside the
 * body text. The back button goes through onDone to the activity's back dispatcher, and each link
 * click hands its intent to startActivity to open it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentGamblingInfoBinding
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class GamblingInfoFragment : Hilt_GamblingInfoFragment() {
    private val binding by FragmentViewBindingProperty(FragmentGamblingInfoBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { onDone() }

        binding.tvBody.setOnLinkClickListener { intent ->
            startActivity(intent)
        }
    }

    /** Leaves the page as the system back key would. */
    fun onDone() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
