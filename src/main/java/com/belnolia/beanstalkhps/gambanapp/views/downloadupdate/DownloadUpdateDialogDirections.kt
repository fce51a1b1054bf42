/*
 * Builds the argument-free navigation action that the dialog's NavLoading event uses, pointing at
 * R.id.downloadupdatedialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate

import androidx.navigation.ActionOnlyNavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class DownloadUpdateDialogDirections private constructor() {
    companion object {
        fun actionToLoading(): ActionOnlyNavDirections {
            return ActionOnlyNavDirections(R.id.downloadupdatedialog)
        }
    }
}
