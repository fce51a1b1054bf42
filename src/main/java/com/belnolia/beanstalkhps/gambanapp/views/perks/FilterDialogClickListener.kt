/*
 * Runs one of three filter dialog actions, picked by the code given at construction, and dismisses
 * the dialog after each.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.view.View

class FilterDialogClickListener(
    val dialog: PerksFilterDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (action) {
        CLOSE -> dialog.dismiss()

        APPLY -> {
            dialog.viewModel
                .applyFilters(dialog.adapter.filters.filter { it.selected }.map { it.id })
            dialog.dismiss()
        }
        // REMOVE and any other action clear all filters
        else -> {
            dialog.viewModel.apply {
                filters.forEach { it.selected = false }
                refreshPerks()
            }
            dialog.dismiss()
        }
    }

    companion object {
        const val CLOSE = 0
        const val APPLY = 1
        const val REMOVE = 2
    }
}
