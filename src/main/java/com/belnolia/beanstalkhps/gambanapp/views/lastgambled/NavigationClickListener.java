/*
 * Click listener that sends LastGambledFragment to one of two dialog destinations through the
 * fragment's navigate method. The index fixed at construction decides which destination is used.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

import com.belnolia.beanstalkhps.gambanapp.R;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

public final class NavigationClickListener implements View.OnClickListener {

   // Selects which destination a click navigates to.
   public final int actionIndex;
   public final LastGambledFragment fragment;


   public NavigationClickListener(LastGambledFragment fragment, int actionIndex) {
      this.actionIndex = actionIndex;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 opens the skip dialog action. 1, or any other value, opens the confirm dialog
      // action.
      switch(this.actionIndex) {
      case 0:
         this.fragment.navigate(new ActionOnlyNavDirections(R.id.toSkipLastGambledDialog), null);
         break;
      default:
         this.fragment.navigate(new ActionOnlyNavDirections(R.id.toConfirmLastGambledDialog), null);
      }
   }
}
