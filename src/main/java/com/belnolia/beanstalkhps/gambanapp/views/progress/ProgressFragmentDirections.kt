/*
 * Builds the navigation directions for the three destinations reachable from the progress screen.
 * Each factory wraps one action id in an ActionOnlyNavDirections, which carries no arguments, and
 * the private constructor leaves these companion functions as the only entry point.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class ProgressFragmentDirections private constructor() {
    companion object {
        fun actionProgressToInputGambled(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_progress_to_inputGambled)
        }

        fun actionProgressToPersonalisation(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_progress_to_personalisation)
        }

        fun actionProgressToAddAndSplit(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_progress_to_addAndSplit)
        }
    }
}
