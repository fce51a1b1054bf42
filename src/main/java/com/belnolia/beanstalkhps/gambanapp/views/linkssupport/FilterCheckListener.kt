/*
 * Copies a checkbox's checked state onto its Filter's selected flag each time the user toggles it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.widget.CompoundButton

class FilterCheckListener(private val filter: Filter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        filter.selected = isChecked
    }
}
