/*
 * Provider whose get method always returns the same constant string, the fully qualified name of
 * the notification-permissions view model class. Loading the nested InstanceHolder class creates
 * one instance in its static initializer.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import javax.inject.Provider;

public final class NotificationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions.NotificationPermissionsViewModel";
  }

  public static final class InstanceHolder {
    static {
      new NotificationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
