/*
 * Opens the installation steps screen when a link is tapped, passing the link's string as the
 * navigation argument.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import ui.OnLinkClickListener

class SetupProtectionSelectionListener(private val fragment: SetupProtectionFragment): OnLinkClickListener {

    override fun navigateToInstallationSteps(s: String) {
        fragment.navigate(SetupProtectionFragmentDirections.ToInstallationStepsFragment(s), null)
    }
}
