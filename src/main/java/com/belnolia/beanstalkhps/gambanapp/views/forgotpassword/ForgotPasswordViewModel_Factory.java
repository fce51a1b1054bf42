package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

import H5.b;

/**
 * Factory type for ForgotPasswordViewModel; it has no fields and takes no constructor arguments.
 */
public final class ForgotPasswordViewModel_Factory implements b {
  @Override
  public final Object get() {
    throw null;
  }
}
