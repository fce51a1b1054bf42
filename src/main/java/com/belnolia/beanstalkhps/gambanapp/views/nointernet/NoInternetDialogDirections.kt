/*
 * Declares no navigation actions. The private constructor blocks instances, and the companion is
 * empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.nointernet

class NoInternetDialogDirections private constructor() {
  companion object {

  }
}
