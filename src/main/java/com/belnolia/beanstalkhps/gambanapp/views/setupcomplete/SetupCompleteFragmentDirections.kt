/*
 * Builds the three navigation actions that lead out of the Setup Complete screen. Each wraps one
 * resource id in an ActionOnlyNavDirections with no arguments. The private constructor and
 * @JvmStatic companion functions make these static factories, callable from Java too.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import com.belnolia.beanstalkhps.gambanapp.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SetupCompleteFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionContinueAllBlocked(): NavDirections =
        ActionOnlyNavDirections(R.id.toAllBlockedFragment)

    @JvmStatic
    fun actionContinueSomeBlocked(): NavDirections =
        ActionOnlyNavDirections(R.id.toSomeBlockedFragment)

    @JvmStatic
    fun actionContinueNoneBlocked(): NavDirections =
        ActionOnlyNavDirections(R.id.toNoneBlockedFragment)
  }
}
