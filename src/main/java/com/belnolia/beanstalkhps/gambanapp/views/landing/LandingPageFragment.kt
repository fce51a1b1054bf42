/*
 * Shows the landing screen and attaches one shared listener type to both buttons, telling them
 * apart by an integer code.
 */
package com.belnolia.beanstalkhps.gambanapp.views.landing

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLandingPageBinding
import app.navigation.LandingNavClickListener
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class LandingPageFragment : Hilt_LandingPageFragment() {
    private val binding by FragmentViewBindingProperty(FragmentLandingPageBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup navigation click listeners
        binding.btnLogin.setOnClickListener(LandingNavClickListener(this, 0))
        // The listener receives this fragment with code 0 for login or 1 for account creation.
        binding.btnCreateAccount.setOnClickListener(LandingNavClickListener(this, 1))
    }
}
