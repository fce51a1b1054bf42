/*
 * Holder class that cannot be instantiated and has an empty companion object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

class CountrySelectorDialogDirections private constructor() {

    companion object
}
