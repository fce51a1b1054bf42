/*
 * Handles the filter dialog's buttons by type. Type 0 only dismisses, type 1 passes the adapter's
 * checked filter ids to the view model, and any other type unselects every view-model filter and
 * reapplies before dismissing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.view.View

class FilterDialogClickListener(private val dialog: LinksSupportFilterDialog, private val buttonType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (buttonType) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // The ids keep the adapter's list order.
                val selectedTags = dialog.filterAdapter.filters.filter { it.selected }.map { it.id }
                dialog.viewModel.applySelectedTags(selectedTags)
                dialog.dismiss()
            }
            else -> {
                dialog.viewModel.filters.forEach { it.selected = false }
                dialog.viewModel.applyFiltersAndSort()
                dialog.dismiss()
            }
        }
    }
}
