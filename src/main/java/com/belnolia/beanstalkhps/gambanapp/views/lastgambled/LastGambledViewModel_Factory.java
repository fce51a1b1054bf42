package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

public final class LastGambledViewModel_Factory implements H5.b {

   @Override
   public final Object get() {
      // Every call ends in a NullPointerException, which is what throw null raises.
      throw null;
   }
}
