/*
 * Supplies a constant string, the fully qualified ForgotPasswordViewModel class name, through
 * Dagger's Factory get(); the nested InstanceHolder only constructs one factory when its class
 * initializes.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {
  @Override
  public final Object get() {
    return "com.belnolia.beanstalkhps.gambanapp.views.forgotpassword.ForgotPasswordViewModel";
  }

  public static final class InstanceHolder {
    static {
      new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    private InstanceHolder() {
    }
  }
}
