/*
 * Empty class with a private constructor and a bare companion; it defines no navigation actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

class PerksSortDialogDirections private constructor() {
    companion object
}
