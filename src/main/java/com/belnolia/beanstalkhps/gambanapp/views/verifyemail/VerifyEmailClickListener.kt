/*
 * Routes a click on the verify-email screen to one of three actions, chosen by the id given when
 * the listener is built. 0 asks the fragment's view model to check verification, 1 asks it to
 * resend the email, and any other value opens an email app.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View

// Shared click handler for the screen's buttons; id selects the action
class VerifyEmailClickListener(
    private val fragment: VerifyEmailFragment,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                fragment.viewModel.verifyEmail()
            }
            1 -> {
                fragment.viewModel.resendVerificationEmail()
            }
            else -> {
                // Any id other than 0 or 1 lands here. NEW_TASK starts the email app in its own
                // task, not on top of this screen.
                val goToEmail = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_APP_EMAIL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    fragment.startActivity(goToEmail)
                } catch (e: ActivityNotFoundException) {
                    // No email app installed; nothing to open.
                }
            }
        }
    }
}
