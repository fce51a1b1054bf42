/*
 * Handles both issues-dialog buttons. Kind 0, used by Yes, navigates to the disclosure dialog, and
 * every other kind dismisses the dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import android.view.View

class IssuesClickListener(
    val dialog: AccessibilitySetupIssuesDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.navigate(AccessibilitySetupIssuesDialogDirections.actionAccessibilitySetupIssuesDialogToAccessibilitySetupDisclosureDialog(), null)
            }

            else -> dialog.dismiss()
        }
    }
}
