/*
 * Builds the navigation actions the menu fragment can take, each one an action id with no
 * arguments.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * Only the companion's factories are used; the private constructor leaves no way to create an
 * instance.
 */
public class MenuFragmentDirections private constructor() {
  public companion object {
    /**
     * Each factory returns a new ActionOnlyNavDirections for one action id, so the target screen
     * receives no arguments and back-stack behaviour comes only from the NavOptions the caller
     * passes alongside.
     */
    public fun actionShowFeedbackReview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_feedback_review)

    public fun actionShowRequestFeature(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_request_feature)

    public fun actionShowReport(): NavDirections = ActionOnlyNavDirections(R.id.action_show_report)

    public fun actionShowTechnicalSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_technical_support)

    public fun actionShowTroubleshooting(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_troubleshooting)

    public fun actionShowLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_show_login)

    public fun actionShowSignup(): NavDirections = ActionOnlyNavDirections(R.id.action_show_signup)

    public fun actionShowLoading(): NavDirections = ActionOnlyNavDirections(R.id.action_show_loading)

    public fun actionShowProfileInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_profile_info)

    public fun actionShowLocationSelect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_location_select)
  }
}
