/*
 * Builds the single action from the issues dialog to the disclosure dialog, used by
 * IssuesClickListener when the user taps Yes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class AccessibilitySetupIssuesDialogDirections private constructor() {
    companion object {
        fun actionAccessibilitySetupIssuesDialogToAccessibilitySetupDisclosureDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_accessibilitySetupIssuesDialog_to_accessibilitySetupDisclosureDialog)
    }
}
