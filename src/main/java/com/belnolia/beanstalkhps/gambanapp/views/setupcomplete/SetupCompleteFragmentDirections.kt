package com.belnolia.beanstalkhps.gambanapp.views.setupcomplete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Each action carries only an action id and no arguments. That id must exist in the current
 * navigation graph.
 */
class SetupCompleteFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionContinueAllBlocked(): NavDirections =
        ActionOnlyNavDirections(2131362678)

    @JvmStatic
    fun actionContinueSomeBlocked(): NavDirections =
        ActionOnlyNavDirections(2131362716)

    @JvmStatic
    fun actionContinueNoneBlocked(): NavDirections =
        ActionOnlyNavDirections(2131362698)
  }
}
