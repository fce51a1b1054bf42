/*
 * Provider whose get() never returns a value: every call throws a NullPointerException.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

public final class LastGambledViewModel_Factory implements javax.inject.Provider<Object> {

   @Override
   public final Object get() {
      throw null;
   }
}
