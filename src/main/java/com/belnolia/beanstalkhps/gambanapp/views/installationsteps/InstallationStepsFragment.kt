/*
 * Shows the installation steps screen with a Support button and a Back button; Support uses an
 * optional URL from the navigation arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.installationsteps

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentInstallationStepsBinding
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

class InstallationStepsFragment : Hilt_InstallationStepsFragment() {

    private val binding by FragmentViewBindingProperty(FragmentInstallationStepsBinding::class.java)
    /**
     * Resolved from the fragment arguments on first access, which here happens only when Support
     * is tapped, so a missing URL simply yields null.
     */
    private val navArgs: InstallationStepsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Support opens the support centre page passed in, or the site's support page without one.
        binding.btnSupport.setOnClickListener {
            navArgs.supportCentreUrl?.let { openUrl(it) } ?: openWebDestination(WebDestination.Support)
        }
        binding.btnBack.setOnClickListener { navigateBack() }
    }
}
