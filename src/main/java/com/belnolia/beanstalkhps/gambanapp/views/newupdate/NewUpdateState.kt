/*
 * Screen state whose version stays null until a version check succeeds.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate

data class NewUpdateState(
    val version: String? = null
)
