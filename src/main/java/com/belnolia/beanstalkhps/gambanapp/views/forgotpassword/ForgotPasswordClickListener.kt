package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword

import android.view.View

// action 0 requests a reset link for the entered e-mail, any other value goes back
class ForgotPasswordClickListener(private val fragment: ForgotPasswordFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> with(fragment) {
                // The e-mail text is sent as typed, with no trimming or check.
                viewModel.sendPasswordResetEmail(emailAddress = binding.itEmail.text.toString())
            }
            else -> fragment.navigateBack()
        }
    }
}
