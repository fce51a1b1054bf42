/*
 * Pairs a MenuItem with a flag; data class equality compares both fields.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

data class SelectableMenuItem(val item: MenuItem, val selected: Boolean)
