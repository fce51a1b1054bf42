/*
 * Turns a click on the register-with-email screen into an action on the fragment: either clearing
 * the form's error marks and passing every field, read as text or checkbox state, to the view
 * model's register call, or asking the fragment to navigate back.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import android.view.View
import extensions.hideKeyboard

// type 0 submits the registration form, any other value navigates back
class RegisterWithEmailClickListener(
    private val fragment: RegisterWithEmailFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.run {
                hideKeyboard(this)

                // Errors from an earlier attempt are cleared first, so only problems from this
                // submission stay marked.
                binding.itFirstName.hasError = false
                binding.itLastName.hasError = false
                setPasswordErrors(false)
                setEmailErrors(false)
                binding.cbEula.hasError = false

                viewModel.register(
                    firstName = binding.itFirstName.text.toString(),
                    lastName = binding.itLastName.text.toString(),
                    email = binding.itEmail.text.toString(),
                    emailConfirm = binding.itEmailConfirm.text.toString(),
                    password = binding.itPassword.text.toString(),
                    passwordConfirm = binding.itPasswordConfirm.text.toString(),
                    isEulaAccepted = binding.cbEula.isChecked,
                    isMarketingAccepted = binding.cbMarketing.isChecked,
                )
            }
            else -> fragment.navigateBack()
        }
    }
}
