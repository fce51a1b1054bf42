/*
 * Supplies InjectActivity with the battery-optimization step. Protection counts as missing until
 * the app is excluded from battery optimization, the step is required, and its screen is the
 * BatteryOptimizationsIgnored action.
 */
package com.belnolia.beanstalkhps.accessibility.ui

import android.content.Intent
import app.action.AppAction
import dagger.hilt.android.AndroidEntryPoint
import permission.InjectActivity

@AndroidEntryPoint
internal class BatteryPermissionActivity : InjectActivity() {

    override val screen: AppAction = app.action.BatteryOptimizationsIgnored

    override fun isProtectionMissing(): Boolean = with(protectionRepository) {
        !isBatteryOptimizationIgnored()
    }

    override fun createIntent(): Intent = with(intentRepository) {
        intentSource.createBatteryOptimizationIntent()
    }

    override val isOptional = false
}
