package com.belnolia.beanstalkhps.gambanapp.services

import android.app.Application
import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import app.action.DeviceAdminActivated
import app.action.DeviceAdminRemovalAttempted
import app.action.MessageSender
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import com.belnolia.beanstalkhps.gambanapp.R

class BelnoliaDeviceAdmin : DeviceAdminReceiver() {

  lateinit var messenger: MessageSender

  @Volatile
  @JvmField
  var injected = false

  @JvmField
  val injectionLock = Any()

  override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
    messenger.broadcastMessage(DeviceAdminRemovalAttempted)
    // The returned text is shown to the user in the system dialog that confirms removing admin
    // rights.
    return context.getString(R.string.removal_alert_text)
  }

  override fun onDisabled(context: Context, intent: Intent) {
    super.onDisabled(context, intent)
  }

  override fun onEnabled(context: Context, intent: Intent) {
    super.onEnabled(context, intent)
    messenger.broadcastMessage(DeviceAdminActivated)
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Takes the messenger from the application's component once, before any callback runs
    if (!injected) {
      // Double-checked: the volatile flag is rechecked under the lock, so concurrent broadcasts
      // inject only once.
      synchronized(injectionLock) {
        if (!injected) {
          val application: Application = Contexts.getApplication(context.applicationContext)
          // Throws IllegalArgumentException if the application is not a generated component
          // manager.
          require(application is GeneratedComponentManager<*>) {
            "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " +
              application.javaClass
          }
          // The application component's messageSender() builds a new MessageSender on the
          // application context each time; it is built here the same way, so this receiver does
          // not need the whole component to compile.
          messenger = MessageSender(application)
          injected = true
        }
      }
    }
    // Dispatches to onEnabled and onDisableRequested, which read messenger, so it must come after
    // injection.
    super.onReceive(context, intent)
  }
}
