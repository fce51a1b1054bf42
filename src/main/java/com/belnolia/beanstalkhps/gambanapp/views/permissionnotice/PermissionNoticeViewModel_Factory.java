/*
 * Implements the javax.inject Provider contract with a single untyped get method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice;

import javax.inject.Provider;

public final class PermissionNoticeViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
