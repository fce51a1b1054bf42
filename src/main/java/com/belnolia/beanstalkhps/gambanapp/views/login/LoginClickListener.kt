/*
 * Routes a click to one of several login-screen actions, chosen by the integer given at
 * construction, so one listener type can serve several LoginFragment buttons.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

import android.view.View
import util.LazyFactory

class LoginClickListener(
    private val fragment: LoginFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Action 0 reads both fields at click time and leaves all validation to the view
            // model's login.
            0 -> {
                LazyFactory.trackLoginClick(fragment)
                fragment.viewModel.run {
                    val email = fragment.binding.itEmail.text.toString()
                    val password = fragment.binding.itPassword.text.toString()
                    login(email, password)
                }
            }
            // Actions 1 to 3 call requireActivity, which throws if the fragment is no longer
            // attached to an activity when clicked.
            1 -> {
                fragment.run {
                    analytics.logIn(requireActivity(), viewModel)
                }
            }
            2 -> {
                fragment.run {
                    viewModelFactory.startSignIn(requireActivity(), viewModel)
                }
            }
            3 -> {
                fragment.run {
                    navigator.authorize(requireActivity(), viewModel)
                }
            }
            // Any other value, including negative ones, falls through to navigateBack.
            4 -> fragment.navigate(LoginFragmentDirections.actionToForgotPassword())
            else -> fragment.navigateBack()
        }
    }
}
