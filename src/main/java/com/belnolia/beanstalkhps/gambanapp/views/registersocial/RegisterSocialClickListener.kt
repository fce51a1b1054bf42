/*
 * Handles button taps on the social sign-up screen: kind 0 clears the error flags on the name,
 * email and EULA inputs, then passes all current input values to the view model's onRegister, and
 * any other kind navigates back.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import android.view.View

class RegisterSocialClickListener(
	private val fragment: RegisterSocialFragment,
	private val kind: Int,
): View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				fragment.binding.itFirstName.hasError = false
				fragment.binding.itLastName.hasError = false
				fragment.binding.itEmail.hasError = false
				fragment.binding.cbEula.hasError = false
				fragment.viewModel.onRegister(
					fragment.binding.itFirstName.text.toString(),
					fragment.binding.itLastName.text.toString(),
					fragment.binding.itEmail.text.toString(),
					fragment.binding.cbEula.isChecked,
					fragment.binding.cbMarketing.isChecked,
				)
			}
			else -> fragment.navigateBack()
		}
	}
}
