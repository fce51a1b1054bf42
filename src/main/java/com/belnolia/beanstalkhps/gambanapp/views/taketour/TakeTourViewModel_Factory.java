/*
 * javax.inject Provider implementation with a single untyped get() method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour;

import javax.inject.Provider;

public final class TakeTourViewModel_Factory implements Provider {
   @Override
   public final Object get() {
      throw null;
   }
}
