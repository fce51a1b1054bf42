/*
 * Groups the nested BindsModule and KeyModule; every constructor is private, so none can be
 * created from outside.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

public final class NewUpdateViewModel_HiltModules {
  private NewUpdateViewModel_HiltModules() {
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
