/*
 * Implements Dagger's Factory contract with a single get() method typed to return Object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_Factory implements Factory<Object> {
  @Override
  public final Object get() {
    throw null;
  }
}
