package com.belnolia.beanstalkhps.gambanapp.views.setupprotection;

import factories.Factory;

public final class SetupProtectionViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
