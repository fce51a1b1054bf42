/*
 * Maps each restricted-settings step and the push permission result to the drawable that
 * illustrates it. Every step has three images: granted picks the enabled one, denied the disabled
 * one, and any other value, including null, the default one.
 */
@file:JvmName("RestrictedSettingsFragmentKt")

package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import androidx.annotation.DrawableRes
import com.belnolia.beanstalkhps.gambanapp.R
import messaging.notification.PushResult
import messaging.notification.PushResultDenied
import messaging.notification.PushResultGranted

@DrawableRes
fun getStepIconResId(
    step: RestrictedSettingsStep,
    pushPermissionResult: PushResult?,
): Int {
    // All three steps read the same push result; for example, SECOND with a null result yields the
    // notification default image.
    return when (step) {
        // The when over the enum is exhaustive, so adding a step needs a new branch here.
        RestrictedSettingsStep.FIRST -> when (pushPermissionResult) {
            is PushResultGranted -> R.drawable.img_restricted_setup_step_accesibility_enabled
            is PushResultDenied -> R.drawable.img_restricted_setup_step_accesibility_disabled
            else -> R.drawable.img_restricted_setup_step_accesibility_default
        }

        RestrictedSettingsStep.SECOND -> when (pushPermissionResult) {
            is PushResultGranted -> R.drawable.img_restricted_setup_step_notification_enabled
            is PushResultDenied -> R.drawable.img_restricted_setup_step_notification_disabled
            else -> R.drawable.img_restricted_setup_step_notification_default
        }

        RestrictedSettingsStep.THIRD -> when (pushPermissionResult) {
            is PushResultGranted -> R.drawable.img_restricted_setup_step_application_enabled
            is PushResultDenied -> R.drawable.img_restricted_setup_step_application_disabled
            else -> R.drawable.img_restricted_setup_step_application_default
        }
    }
}
