/*
 * Dismisses the wrapped BadgeDialog whenever the view it is set on is clicked.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.view.View

internal class BadgeDialogDismissListener(private val dialog: BadgeDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
