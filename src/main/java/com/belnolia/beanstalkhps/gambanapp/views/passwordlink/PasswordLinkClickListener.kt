/*
 * Routes a click to one of three fragment actions fixed at construction, so a single listener
 * class can serve several buttons on the password-link screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.passwordlink

import android.view.View

// action 0 resends the link, 1 closes two screens, any other value closes one
class PasswordLinkClickListener(
    private val fragment: PasswordLinkFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    // Resends to the email in the fragment's arguments; on success the view model
                    // starts the cooldown timer, on failure it emits an error event.
                    viewModel.resend(args.email)
                }
            }
            1 -> {
                fragment.navigateBack()
                fragment.navigateBack()
            }
            else -> {
                fragment.navigateBack()
            }
        }
    }

}
