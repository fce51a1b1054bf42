/*
 * Routes taps from the country selector dialog to either a country update on the dialog's view
 * model or closing the dialog, depending on the integer type chosen at construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import android.view.View

class CountrySelectorClickListener(
    private val dialog: CountrySelectorDialog,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 saves the selected country, any other type dismisses the dialog
        when (listenerType) {
            0 -> {
                // The adapter's selected position is converted with toInt() before indexing. If no
                // position is selected, or the entry there is null, countryCode stays null and
                // setCountry is not called.
                val countryCode = dialog.adapter.selectedPosition?.let { selectedPosition ->
                    dialog.adapter.countries[selectedPosition.toInt()]?.code
                }
                if (countryCode != null) {
                    dialog.viewModel.setCountry(countryCode)
                }
            }
            else -> dialog.dismiss()
        }
    }
}
