/*
 * Builds the action from the setup screen to the issues dialog, which onResume uses after a return
 * from settings while the service is still off.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class AccessibilitySetupFragmentDirections private constructor() {
    companion object {
        fun actionAccessibilitySetupFragmentToAccessibilitySetupIssuesDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_accessibilitySetupFragment_to_accessibilitySetupIssuesDialog)
    }
}
