/*
 * Supplies the navigation direction for leaving this screen: an action-only direction to the
 * finish action id, carrying no arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerweb

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class RegisterWebFragmentDirections private constructor() {
    companion object {
        fun actionFinish(): NavDirections = ActionOnlyNavDirections(R.id.finish)
    }
}
