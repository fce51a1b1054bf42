package com.belnolia.beanstalkhps.gambanapp.views.installationsteps

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentInstallationStepsBinding
import installation.InstallationStepsClickListener
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class InstallationStepsFragment : Hilt_InstallationStepsFragment() {

    private val binding by FragmentViewBindingProperty(FragmentInstallationStepsBinding::class.java)
    private val navArgs: InstallationStepsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These codes must match what InstallationStepsClickListener expects: 0 for the support
        // button and 1 for the back button.
        binding.btnSupport.setOnClickListener(InstallationStepsClickListener(this, 0))
        binding.btnBack.setOnClickListener(InstallationStepsClickListener(this, 1))
    }
}
