/*
 * Supplies the view model's fully qualified class name as a constant string through a Provider.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice;

import javax.inject.Provider;

public final class PermissionNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.permissionnotice.PermissionNoticeViewModel";
  }

  public static final class InstanceHolder {
    static {
      // Runs once when InstanceHolder initializes, creating an instance but keeping no reference.
      new PermissionNoticeViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
