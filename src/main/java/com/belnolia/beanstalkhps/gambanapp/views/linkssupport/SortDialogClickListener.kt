/*
 * Handles the sort dialog's buttons by type. Type 0 dismisses, type 1 sets the view model's
 * sorting from the checked radio button, and any other type clears sorting. Types 1 and 2 reapply
 * filters and sort before dismissing.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.view.View

class SortDialogClickListener(private val dialog: LinksSupportSortDialog, private val buttonType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (buttonType) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                val checkedId = dialog.binding.tgSorting.checkedRadioButtonId
                val selectedSort = dialog.viewSortingMap.entries.find { it.key.id == checkedId }?.value
                // If no button is checked or its id maps to no entry, sorting is left as it was
                // and nothing is reapplied.
                selectedSort?.let {
                    dialog.viewModel.sorting = it
                    dialog.viewModel.applyFiltersAndSort()
                }
                dialog.dismiss()
            }
            else -> {
                dialog.viewModel.sorting = null
                dialog.viewModel.applyFiltersAndSort()
                dialog.dismiss()
            }
        }
    }
}
