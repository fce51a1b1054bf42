package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice;

import gc.Provider;

public final class PermissionNoticeViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
