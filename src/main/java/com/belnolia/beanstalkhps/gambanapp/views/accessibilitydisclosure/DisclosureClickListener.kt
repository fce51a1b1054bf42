/*
 * One click handler serves all three disclosure buttons and branches on kind. Kind 0 just
 * dismisses. Kind 1 opens the system accessibility settings, sets returnedFromSettings on the
 * shared view model, then dismisses. Any other value dismisses.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure

import android.content.Intent
import android.view.View

class DisclosureClickListener(
    val dialog: AccessibilityDisclosureDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.requireContext().startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS"))
                // Remember that the user was sent to the system settings
                dialog.viewModel.returnedFromSettings = true
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }
}
