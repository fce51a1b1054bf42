/*
 * Decides for the list diff whether two menu rows are the same entry and whether that row changed.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import androidx.recyclerview.widget.DiffUtil
import com.belnolia.beanstalkhps.domain.model.navigation.SelectableMenuItem

class MenuItemDiff : DiffUtil.ItemCallback<SelectableMenuItem>() {
    override fun areItemsTheSame(
        oldItem: SelectableMenuItem,
        newItem: SelectableMenuItem
    ): Boolean {
        // Identity is the wrapped menu item.
        return oldItem.item == newItem.item
    }

    override fun areContentsTheSame(
        oldItem: SelectableMenuItem,
        newItem: SelectableMenuItem
    ): Boolean {
        // Only selection state counts as content; any other field is ignored.
        return oldItem.selected == newItem.selected
    }
}
