package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import androidx.navigation.ActionOnlyNavDirections
import app.text.OnLinkClickListener

class DownloadUpdateSelectionListener(
    private val dialog: DownloadUpdateDialog,
    private val action: Int,
) : OnLinkClickListener {

    override fun onLinkClick(action: String) {
        // this.action is required because the parameter shadows the property. The clicked link's
        // text is unused, and every branch opens the same destination.
        when (this.action) {
            1 -> dialog.navigate(ActionOnlyNavDirections(2131361884), null)
            0 -> dialog.navigate(ActionOnlyNavDirections(2131361884), null)
            else -> dialog.navigate(ActionOnlyNavDirections(2131361884), null)
        }
    }
}
