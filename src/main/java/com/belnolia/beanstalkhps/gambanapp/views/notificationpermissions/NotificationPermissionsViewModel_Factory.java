/*
 * Implements the untyped javax.inject Provider interface through its one get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import javax.inject.Provider;

public final class NotificationPermissionsViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
