package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import android.view.View

/**
 * Handles the confirm dialog's buttons: type 0 dismisses it, any other type confirms the picked date.
 */
internal class ConfirmLastGambledClickListener(
    private val dialog: ConfirmLastGambledDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                // False keeps the picked date and applies the current time of day. The request
                // continues after dismissal.
                dialog.viewModel.updateLastGambled(false)
                dialog.dismiss()
            }
        }
    }
}
