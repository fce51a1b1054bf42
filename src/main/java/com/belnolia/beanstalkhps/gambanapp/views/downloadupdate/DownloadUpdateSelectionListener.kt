/*
 * Handles a link click inside the update dialog by navigating to the global technical support
 * destination. It uses action-only directions, which carry no arguments, and passes null
 * navigation options.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import listeners.OnLinkClickListener

class DownloadUpdateSelectionListener(
    private val dialog: DownloadUpdateDialog,
    private val action: Int,
) : OnLinkClickListener {

    override fun handleLinkClick(intent: Intent) {
        // The clicked link's address is unused, and every branch opens the same destination.
        when (this.action) {
            1 -> dialog.navigate(ActionOnlyNavDirections(R.id.action_global_technicalSupportFragment), null)
            0 -> dialog.navigate(ActionOnlyNavDirections(R.id.action_global_technicalSupportFragment), null)
            else -> dialog.navigate(ActionOnlyNavDirections(R.id.action_global_technicalSupportFragment), null)
        }
    }
}
