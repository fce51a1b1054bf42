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
                // No radio button matching a sortingMap key leaves the current sorting unchanged,
                // but the dialog still closes.
                val selectedSort = dialog.sortingMap.value.entries.find { it.key.id == checkedId }?.value
                selectedSort?.let {
                    dialog.viewModelLazy.value.sorting = it
                    dialog.viewModelLazy.value.applyFiltersAndSort()
                }
                dialog.dismiss()
            }
            else -> {
                // Reset drops the sort, so the list keeps its filtered source order.
                dialog.viewModelLazy.value.sorting = null
                dialog.viewModelLazy.value.applyFiltersAndSort()
                dialog.dismiss()
            }
        }
    }
}
