/*
 * Each variant carries only an Intent; whether it is Share or LaunchBrowser tells the receiver how
 * to use it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.content.Intent

sealed interface DashboardEvent {

    data class Share(
        val intent: Intent
    ) : DashboardEvent

    data class LaunchBrowser(
        val intent: Intent
    ) : DashboardEvent
}
