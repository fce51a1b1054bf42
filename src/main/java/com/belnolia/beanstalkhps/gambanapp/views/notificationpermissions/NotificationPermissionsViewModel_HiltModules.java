/*
 * Namespace for two nested module classes; private constructors on the outer class and both nested
 * ones block creation from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

public final class NotificationPermissionsViewModel_HiltModules {
  private NotificationPermissionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
