/*
 * Runs one sort dialog action chosen by its code: sorting or clearing updates the shared view
 * model and refreshes the list, and every branch dismisses the dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.view.View

class SortDialogClickListener(
    val dialog: PerksSortDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            CLOSE -> dialog.dismiss()

            SORT -> {
                val id = dialog.binding.tgSorting.checkedRadioButtonId
                // With nothing checked, the id matches no radio button, so the sorting stays
                // unchanged.
                val sorting = dialog.viewSortingMap.entries.find { it.key.id == id }?.value
                if (sorting != null) {
                    dialog.viewModelLazy.apply {
                        // The this. prefix is needed because the local sorting shadows the view
                        // model property inside apply.
                        this.sorting = sorting
                        refreshPerks()
                    }
                }
                dialog.dismiss()
            }

            // REMOVE and any other action clear the sorting
            else -> {
                dialog.viewModelLazy.apply {
                    sorting = null
                    refreshPerks()
                }
                dialog.dismiss()
            }
        }
    }

    companion object {
        const val CLOSE = 0
        const val SORT = 1
        const val REMOVE = 2
    }
}
