package com.belnolia.beanstalkhps.gambanapp.views.taketour;

import android.view.View;

/**
 * One listener class serves both buttons. Action 0 launches the tour, and any other value skips
 * it.
 */
public final class TakeTourClickListener implements View.OnClickListener {
   public final int action;
   public final TakeTourFragment fragment;

   public TakeTourClickListener(TakeTourFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      TakeTourFragment fragment = this.fragment;
      switch(this.action) {
      case 0: {
         // 0: take the tour
         // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Both
         // branches differ only in the event passed.
         fragment.getViewModel().setTourAsCompletedAndNewEvent(TakeTourEvent.LaunchTour.INSTANCE);
         return;
      }
      default: {
         // any other action: skip the tour
         fragment.getViewModel().setTourAsCompletedAndNewEvent(TakeTourEvent.SkipTour.INSTANCE);
         return;
      }
      }
   }
}
