/*
 * Handles the results of the set-up screen's system requests, chosen by requestIndex: 0 is battery
 * optimization, 1 is device admin and any other value is VPN permission.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.action.BatteryOptimizationsIgnored
import app.action.DeviceAdminActivated
import app.action.VpnPermissionGranted

class SetupProtectionResultCallback(
    private val fragment: SetupProtectionFragment,
    private val requestIndex: Int
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        with(fragment) {
        when(requestIndex) {
            // Only RESULT_OK counts; a cancelled or failed result dispatches nothing and leaves
            // the steps unchanged.
            0 -> if (result.resultCode == Activity.RESULT_OK) {

                viewModel.actions.dispatch(BatteryOptimizationsIgnored)
                // Steps are reloaded only after the action is dispatched, so the rebuild follows
                // the new action.
                viewModel.loadSteps()
            }

            1 -> if (result.resultCode == Activity.RESULT_OK) {

                viewModel.actions.dispatch(DeviceAdminActivated)
                viewModel.loadSteps()
            }

            else -> if (result.resultCode == Activity.RESULT_OK) {

                viewModel.actions.dispatch(VpnPermissionGranted)
                viewModel.loadSteps()
            }
        }
        }
    }
}
