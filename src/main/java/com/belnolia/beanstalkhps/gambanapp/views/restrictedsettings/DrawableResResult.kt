/*
 * Contract for anything that supplies a drawable resource id on demand.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

interface DrawableResResult {
    fun getResId(): Int
}
