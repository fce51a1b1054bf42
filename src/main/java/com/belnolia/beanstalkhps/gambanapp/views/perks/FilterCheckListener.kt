/*
 * Copies a compound button's checked state into the selected flag of its one Filter on every
 * toggle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.widget.CompoundButton

class FilterCheckListener(
    val filter: Filter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        filter.selected = isChecked
    }
}
