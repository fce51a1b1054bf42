/*
 * Contract for anything that supplies a string resource id on demand.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import androidx.annotation.StringRes

interface StringResResult {
    @StringRes
    fun getStringResId(): Int
}
