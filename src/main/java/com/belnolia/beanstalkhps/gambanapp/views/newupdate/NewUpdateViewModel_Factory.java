package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

import H5.Provider;

public final class NewUpdateViewModel_Factory implements Provider {
  @Override
  public final Object get() {
    throw null;
  }
}
