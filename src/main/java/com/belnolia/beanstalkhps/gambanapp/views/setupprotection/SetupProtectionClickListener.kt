/*
 * Routes a tap on one of the set-up protection controls to the step chosen by actionIndex. It acts
 * through the fragment's navigation, permission requests and launcher, and through its view
 * model's actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.action.PerformAllaRix
import app.action.ShowBatteryOptimizationOverlay
import app.action.ShowPrivateDnsOverlay

class SetupProtectionClickListener(
    private val fragment: SetupProtectionFragment,
    private val actionIndex: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {

        // Index 0, and any index outside 0 to 5, navigates by a fixed destination id; indices 1 to
        // 5 each start a set-up step.
        when(actionIndex) {
            0 -> navigate(ActionOnlyNavDirections(2131362674), null)
            1 -> requestDeviceAdmin()
            2 -> requestVpn()
            3 -> {
                // The overlay is shown first; then the battery optimization intent is launched,
                // and its result comes back through runInBackgroundLauncher.
                viewModel.actions.dispatch(ShowBatteryOptimizationOverlay)
                runInBackgroundLauncher.launch(viewModel.deviceSettings.intentProvider.batteryOptimizationIntent())
            }
            4 -> viewModel.actions.dispatch(PerformAllaRix)
            5 -> {
                // The watcher is registered before settings open and kept in contentWatcher, where
                // SetupProtectionObserverListener unregisters it.
                viewModel.contentWatcher = viewModel.watcherRegistry.register(viewModel.observerListener)
                viewModel.actions.dispatch(ShowPrivateDnsOverlay)
                requireContext().startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            else -> navigate(ActionOnlyNavDirections(2131362714), null)
        }
        }
    }
}
