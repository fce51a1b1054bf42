package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import messaging.notification.PushResult

/**
 * The three pages of the restricted-settings guide. The fragment writes the current
 * restricted-settings status into permissionStatus before the pager is built; the step icon is
 * chosen from it.
 */
enum class RestrictedSettingsStep {
    FIRST,
    SECOND,
    THIRD;

    var permissionStatus: PushResult? = null

    val stepText: StringResResult = StepTitleResource(ordinal)

    val icon: DrawableResResult = StepDrawableResResult(this, ordinal)
}
