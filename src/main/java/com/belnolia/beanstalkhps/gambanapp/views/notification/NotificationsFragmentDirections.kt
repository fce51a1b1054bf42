/*
 * Declares no navigation actions. The private constructor blocks instances, and the companion is
 * empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notification

class NotificationsFragmentDirections private constructor() {
  companion object {

  }
}
