/*
 * Groups two nested classes, BindsModule and KeyModule, and every constructor here is private, so
 * no outside code can instantiate them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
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
