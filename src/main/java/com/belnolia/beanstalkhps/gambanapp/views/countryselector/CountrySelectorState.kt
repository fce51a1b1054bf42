/*
 * Codes offered for selection, plus the selected code, compared with Country.code.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

data class CountrySelectorState(
    val countries: List<String>,
    val selectedCountry: String,
)
