/*
 * A selectable filter whose selected flag is mutable, so list checkboxes can update it in place.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

data class Filter(val id: String, var selected: Boolean = false)
