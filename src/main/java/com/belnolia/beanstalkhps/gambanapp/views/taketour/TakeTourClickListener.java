package com.belnolia.beanstalkhps.gambanapp.views.taketour;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.reflect.PropertyDescriptor;

import coroutines.Builders;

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
         PropertyDescriptor[] properties = TakeTourFragment.$$delegatedProperties;
         TakeTourViewModel viewModel = (TakeTourViewModel)fragment.viewModel$delegate.getValue();
         viewModel.getClass();
         TakeTourEvent.LaunchTour event = TakeTourEvent.LaunchTour.INSTANCE;
         // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Both
         // branches differ only in the event passed.
         Builders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TakeTourViewModel$setTourAsCompletedAndNewEvent$1(viewModel, event, null), 3);
         return;
      }
      default: {
         // any other action: skip the tour
         PropertyDescriptor[] properties = TakeTourFragment.$$delegatedProperties;
         TakeTourViewModel viewModel = (TakeTourViewModel)fragment.viewModel$delegate.getValue();
         viewModel.getClass();
         TakeTourEvent.SkipTour event = TakeTourEvent.SkipTour.INSTANCE;
         Builders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TakeTourViewModel$setTourAsCompletedAndNewEvent$1(viewModel, event, null), 3);
         return;
      }
      }
   }
}
