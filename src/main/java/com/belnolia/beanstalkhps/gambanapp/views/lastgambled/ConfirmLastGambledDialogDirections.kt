package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

/**
 * Holds no navigation actions; the private constructor prevents creating instances.
 */
class ConfirmLastGambledDialogDirections private constructor() {
    companion object
}
