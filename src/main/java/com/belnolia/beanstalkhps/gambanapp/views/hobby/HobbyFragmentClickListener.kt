/*
 * Hides the keyboard on click, then either skips hobbies or updates the profile, chosen by the
 * action code set at construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

import android.view.View
import extensions.hideKeyboard

class HobbyFragmentClickListener(
    private val fragment: HobbyFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment
            .run {
                hideKeyboard(this)
                when (action) {
                    // Action 0 skips; any other value saves the chosen hobbies plus the free-text
                    // other hobby.
                    0 -> viewModel.skipHobbies(args.currency, args.amount, args.weeklyTime)
                    else -> viewModel.updateProfile(
                        args.currency,
                        args.amount,
                        args.weeklyTime,
                        binding.hobbies.hobbies,
                        binding.itOtherHobby.text.toString()
                    )
                }
            }
    }
}
